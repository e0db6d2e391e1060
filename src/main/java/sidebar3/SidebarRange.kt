package sidebar3

/** A sidebar list's scroll position: the first visible item and its offset. */
data class SidebarRange(val start: Int, val offset: Int)
