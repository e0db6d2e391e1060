package sidebar2.item

import android.os.Bundle

/**
 * A row of the list sidebar: its title (text or string resource), the screen it opens
 * (navigateName, with its arguments) and the rows it unfolds into.
 */
open class SideBarItem(
    open val sideBarTitle: String? = null,
    val titleRes: Int = 0,
    val navigateName: String? = null,
    val bundle: Bundle? = null,
) {
    /** Whether the rows of nextList are shown below this one. */
    var expend: Boolean = false

    var nextList: ArrayList<SideBarItem>? = null

    /** The sidebar list's view type: which rows it unfolds into (see SidebarViewModel.expandChildren). */
    open val viewType: Int = 0

    var badge: String? = null
        private set

    fun setBadge(badge: String) {
        this.badge = badge
    }
}
