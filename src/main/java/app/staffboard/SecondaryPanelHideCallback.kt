package app.staffboard

import com.torlanix.R
import com.torlanix.staffboard.StaffBoardListFragment

/** The staff board list's brand panel closed: the list's title is back. */
class SecondaryPanelHideCallback(private val fragment: StaffBoardListFragment) : StaffBoardListFragment.HideCallback {
    override fun onHidden() = fragment.setActionBarTitle(R.string.staffboard_list_title)
}
