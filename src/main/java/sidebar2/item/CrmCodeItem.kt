package sidebar2.item

import com.torlanix.R

/** The row of the shop's online CRM code. */
class CrmCodeItem : SideBarItem(titleRes = R.string.sidebar_item_crm_code)
