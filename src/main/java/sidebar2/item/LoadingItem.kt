package sidebar2.item

/** The row shown while the sidebar loads. */
class LoadingItem : SideBarItem()
