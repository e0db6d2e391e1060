/*
 * Copies each emitted message string into the note view unchanged.
 */
package telrinex

class NoteUpdater(private val presenter: TelriNexStatusController) :
    (String) -> Unit {
    override fun invoke(message: String) {
        presenter.binding.note.text = message
    }
}
