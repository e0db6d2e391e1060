package sidebar2.item

/** An unfolded row that shows its badge. */
class BadgeItem(val item: SideBarItem) : SideBarItem(item.sideBarTitle, item.titleRes, item.navigateName, item.bundle) {
    init {
        item.badge?.let { setBadge(it) }
    }
}
