package sidebar2.item

/** A line between sections. */
class DividerItem : SideBarItem()
