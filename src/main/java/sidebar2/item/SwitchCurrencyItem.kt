package sidebar2.item

/** The row that opens the currency switch. */
class SwitchCurrencyItem(navigateName: String) : SideBarItem(navigateName = navigateName)
