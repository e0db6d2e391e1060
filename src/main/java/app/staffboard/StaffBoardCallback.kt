package app.staffboard

import com.torlanix.staffboard.StaffBoardListFragment
import staffboard.StaffBoardItem

/** The staff board list's next page: its boards go after those shown. */
class StaffBoardCallback(private val fragment: StaffBoardListFragment) : StaffBoardListFragment.Callback {
    override fun onLoaded(page: List<StaffBoardItem>) = fragment.showBoards(page, true)
}
