package boardmodel

/** A staff board as its row shows it: its id, title and text. */
data class StaffBoardItem(val id: String, val title: String, val content: String)
