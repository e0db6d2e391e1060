package sidebaritem

import sidebar2.item.SideBarItem

/** The referee row, titled with the app's name. */
class SideBarTitleItem : SideBarItem()
