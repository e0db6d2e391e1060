package boarditem

/** The size a staff board is drawn at: S in a CMS module's grid, L in the full list. */
enum class StaffBoardViewType { S, L }
