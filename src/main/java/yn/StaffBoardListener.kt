package yn

import staffboard.StaffBoardItem

/** Told of a click on a staff board style. */
fun interface StaffBoardListener {
    fun onStaffBoardClick(item: StaffBoardItem)
}
