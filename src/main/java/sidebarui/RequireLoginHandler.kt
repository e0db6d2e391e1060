package sidebarui

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

/**
 * Whether the shop's referee setting needs a signed-in member. It shows nothing by itself: the
 * login prompt or the referee come after it as their own events.
 */
class RequireLoginHandler(private val fragment: MultiLayerNavigationFragment) : (Boolean?) -> Unit {
    override fun invoke(requireLogin: Boolean?) {}
}
