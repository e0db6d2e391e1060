package sidebarui

import advertising.Analytics
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import sidebar.model.AnalyticsInfo

/** Sends the analytics event of the first-layer row tapped. */
class WalletErrorType(private val fragment: MultiLayerNavigationFragment) : (AnalyticsInfo) -> Unit {
    override fun invoke(info: AnalyticsInfo) = Analytics.getInstance().sendEvent(info.category, info.action, info.label)
}
