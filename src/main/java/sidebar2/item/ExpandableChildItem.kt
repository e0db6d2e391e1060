package sidebar2.item

/** An unfolded row that unfolds further. */
class ExpandableChildItem(val item: SideBarItem) : SideBarItem(item.sideBarTitle, item.titleRes, item.navigateName, item.bundle) {
    init {
        nextList = item.nextList
    }
}
