package sidebarui

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import sidebar2.SidebarRefereeInfo

/** The device's referee has come: shown in an alert, or the shop's referee locations open. */
class NavigationHandler(private val fragment: MultiLayerNavigationFragment) : (SidebarRefereeInfo) -> Unit {
    override fun invoke(info: SidebarRefereeInfo) = MultiLayerNavigationFragment.showRefereeDialog(fragment, info)
}
