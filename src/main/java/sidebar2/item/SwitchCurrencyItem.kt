package sidebar2.item

import com.torlanix.R

/** The row that opens the currency switch. */
class SwitchCurrencyItem(navigateName: String) : SideBarItem(titleRes = R.string.sidebar_item_switch_currency, navigateName = navigateName)
