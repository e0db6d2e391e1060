package app.staffboard

import com.torlanix.R
import com.torlanix.staffboard.StaffBoardListFragment

/** The staff board list's board panel closed: the list's title is back. */
class PrimaryPanelHideCallback(private val fragment: StaffBoardListFragment) : StaffBoardListFragment.HideCallback {
    override fun onHidden() = fragment.setActionBarTitle(R.string.staffboard_list_title)
}
