/*
 * Turns the route of a navigation event into router navigation from the fragment's activity.
 */
package sidebarui

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import com.torlanix.nineyirouter.Router
import navigation.NavigationEvent

/** Opens the screen a sidebar row names. */
class WalletController(private val fragment: MultiLayerNavigationFragment) : (NavigationEvent) -> Unit {
    override fun invoke(event: NavigationEvent) {
        // The activity passed here is null once the fragment is detached.
        Router.build(event.route).navigate(fragment.activity)
    }
}
