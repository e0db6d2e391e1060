package sidebaritem

import sidebar2.item.SideBarItem

/** The referee row, titled with the app's name. */
class SideBarTitleItem : SideBarItem() {
    var title: String = ""

    override val sideBarTitle: String get() = title
}
