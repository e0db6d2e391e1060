/*
 * Holds process-wide sidebar status used when the new sidebar setting is off: page history plus
 * first and last index bounds and a page count.
 */
package sidebar3

object ListSidebarStatusStore : SidebarStatusProvider {

    private var enabled = false

    var pageHistory: MutableList<Int> = arrayListOf()
    var firstIndex = -1
    var lastIndex = -1
    var pageCount = 0

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
    /**
     * The enabled flag is left as it is; any list taken from pageHistory before the reset keeps
     * its entries, because the field is given a new list.
     */
    override fun reset() {
        this.pageHistory = arrayListOf()
        this.firstIndex = -1
        this.lastIndex = -1
        this.pageCount = 0
    }
}
