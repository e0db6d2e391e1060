package sidebar2.item

/** The row that opens the language switch. */
class SwitchLangItem(navigateName: String) : SideBarItem(navigateName = navigateName)
