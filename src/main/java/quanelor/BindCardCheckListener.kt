/*
 * Toggles the selection of every card whose code matches the clicked item and redraws only the
 * changed row.
 */
package quanelor

internal class BindCardCheckListener(private val adapter: ForgottenCardBindAdapter) : (ForgottenCardItem) -> Unit {
    override fun invoke(item: ForgottenCardItem) {
        var changedIndex = -1
        adapter.items.forEachIndexed { index, card ->
            if (card.code == item.code) {
                card.isSelected = !card.isSelected
                changedIndex = index
            }
        }
        // -1 means no card matched, so nothing is redrawn; with duplicate codes each match toggles
        // but only the last index is redrawn.
        if (changedIndex != -1) {
            adapter.notifyItemChanged(changedIndex)
        }
    }
}
