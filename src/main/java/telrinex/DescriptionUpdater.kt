/*
 * Writes each emitted description text straight into the description view.
 */
package telrinex

class DescriptionUpdater(private val presenter: TelriNexStatusController) :
    (CharSequence) -> Unit {

    override fun invoke(it: CharSequence) {
        presenter.binding.description.text = it
    }
}
