package sidebar2.item

/** The message shown in place of an empty list. */
class EmptyMessageItem(messageRes: Int) : SideBarItem(titleRes = messageRes)
