package sidebar2.item

import com.torlanix.R

/** The row that opens the language switch. */
class SwitchLangItem(navigateName: String) : SideBarItem(titleRes = R.string.sidebar_item_switch_lang, navigateName = navigateName)
