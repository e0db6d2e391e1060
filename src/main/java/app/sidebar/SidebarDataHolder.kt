package app.sidebar

import sidebar3.SidebarDataModel

/** The sidebar data last loaded; null until the sidebar loads. */
object SidebarDataHolder {
    @JvmField
    var data: SidebarDataModel? = null
}
