package hi

import sidebar.SidebarItem

/** The multi-layer sidebar's first layer as last shown: its items and the selected one. */
data class SidebarPage(val items: List<SidebarItem> = emptyList(), val selected: SidebarItem.NormalItem? = null)
