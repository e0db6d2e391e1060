package sidebar3

/** Where a sidebar list was left: the first visible position before and after the last scroll (-1: none). */
data class PageIndexRange(val previous: Int, val current: Int) {
    companion object {
        /** The range as the sidebar's list state. */
        fun of(range: PageIndexRange): SidebarRange = SidebarRange(range.previous, range.current)
    }
}
