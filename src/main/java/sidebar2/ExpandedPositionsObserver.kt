/*
 * Restores the sidebar menu's expansion and scroll state from ListSidebarStatusStore when the
 * fragment receives a boolean event that has not been handled yet. The stored first index and
 * expanded positions are copied in and the adapter is refreshed. Each restored position then has
 * its children re-expanded through the fragment's view model, and finally the list scrolls to the
 * stored place.
 */
package sidebar2

import com.torlanix.navigationpage.NavigationPageFragment
import events.Event
import sidebar3.ListSidebarStatusStore
import sidebar3.SideBarMenu

class ExpandedPositionsObserver(
    private val fragment: NavigationPageFragment
) : (Event<Boolean>)->Unit {
    override fun invoke(event: Event<Boolean>) {
        event.contentIfNotHandled()?.let {
            val menu = fragment.sideBarMenu
            SideBarMenu.firstIndex = ListSidebarStatusStore.firstIndex
            menu.expandedPositions = ListSidebarStatusStore.pageHistory
            // The adapter is refreshed before the loop so that itemCount and items reflect the
            // restored positions.
            menu.notifyDataSetChanged()
            // Re-expand the children of every position that was expanded before
            for (position in menu.expandedPositions) {
                // Stored positions past the current list are skipped; for example, a stored
                // position of 10 is ignored when there are 8 items.
                if (position < menu.itemCount) {
                    // A missing item or a null child list expands with an empty list.
                    val items = menu.items[position]
                        ?.nextList
                        ?.toList()
                        ?: emptyList()
                    fragment.viewModel.expandChildren(position, menu.getItemViewType(position), items)
                }
            }
            // The stored lastIndex is the target position and pageCount is passed as the pixel
            // offset.
            fragment.linearLayoutManager.scrollToPositionWithOffset(
                ListSidebarStatusStore.lastIndex,
                ListSidebarStatusStore.pageCount
            )
        }
    }
}
