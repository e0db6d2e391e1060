/*
 * Sets the same title string on both titleText and titleLabel together.
 */
package telrinex

class TitleUpdater(private val presenter: TelriNexStatusController) : (String) -> Unit {

    override fun invoke(it: String) {
        val binding = presenter.binding
        binding.titleText.text = it
        binding.titleLabel.text = it
    }
}
