package hi

/** The multi-layer sidebar's first layer as last shown: its items and the selected one. */
data class SidebarPage(val items: List<Any> = emptyList(), val selected: Any? = null)
