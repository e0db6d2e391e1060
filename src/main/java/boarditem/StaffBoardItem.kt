package boarditem

/** One staff member's board: the name shown and the link of the board's page. */
data class StaffBoardItem(val name: String, val link: String? = null, val imageUrl: String? = null)
