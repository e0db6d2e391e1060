package sidebarui

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import events.Event
import routes.RouteContextSpec

/** The shop's referee needs a signed-in member: the login screen opens. */
class LoginPromptHandler(private val fragment: MultiLayerNavigationFragment) : (Event<Boolean>) -> Unit {
    override fun invoke(event: Event<Boolean>) {
        event.contentIfNotHandled()?.let { RouteContextSpec.loginRoute().navigate(fragment.context) }
    }
}
