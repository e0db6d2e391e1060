/*
 * Holds process-wide status for the new sidebar: the current page, a per-category layout cache
 * that SidebarRepo fills, and the list and brand index ranges.
 */
package sidebar3

import hi.SidebarPage
import ii.LayoutTemplateItem

object SidebarStatusStore : SidebarStatusProvider {
    private var enabled = false
    var currentSidebar: SidebarPage? = null
    /**
     * This insertion-ordered map is keyed by the category id as a string, and a refetch of the
     * same category overwrites its entry.
     */
    val cache = LinkedHashMap<String, ArrayList<LayoutTemplateItem>>()
    var listState = PageIndexRange(previous = -1, current = -1)
    var brandState = PageIndexRange(previous = -1, current = -1)

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
    /**
     * The enabled flag is left as it is, while the ranges go back to their declared initial
     * values.
     */
    override fun reset() {
        currentSidebar = null
        cache.clear()
        listState = PageIndexRange(previous = -1, current = -1)
        brandState = PageIndexRange(previous = -1, current = -1)
    }
}
