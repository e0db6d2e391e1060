/*
 * Writes each emitted subtitle string into the subtitle view unchanged.
 */
package telrinex

class SubtitleUpdater(private val presenter: TelriNexStatusController) : (String) -> Unit {

    override fun invoke(it: String) {
        presenter.binding.subtitle.text = it
    }
}
