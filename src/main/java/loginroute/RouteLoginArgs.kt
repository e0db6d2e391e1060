package loginroute

import app.routing.InfoBuilder
import app.routing.fragment.FragmentArgsBuilder

/** Route info of the login screen: put on the back stack, so that back returns to the screen that asked. */
object RouteLoginArgs : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        builder.fragment {
            tag = "LoginMainFragment"
            launchMode = FragmentArgsBuilder.LaunchMode.AddStack
        }
    }
}
