package sidebar2.item

/** The row of the shop's online CRM code. */
class CrmCodeItem : SideBarItem()
