package sidebar2.item

/** An unfolded row below its parent, indented by level. */
class ChildItem(val item: SideBarItem, val level: Int = 1) :
    SideBarItem(item.sideBarTitle, item.titleRes, item.navigateName, item.bundle)
