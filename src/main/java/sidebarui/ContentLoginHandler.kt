package sidebarui

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import events.Event
import routes.RouteContextSpec

/** The wallet needs a signed-in member: the login screen opens. */
class ContentLoginHandler(private val fragment: MultiLayerNavigationFragment) : (Event<Boolean>) -> Unit {
    override fun invoke(event: Event<Boolean>) {
        event.contentIfNotHandled()?.let { RouteContextSpec.loginRoute().navigate(fragment.context) }
    }
}
