package nav

import android.content.Context
import routes.RouteContextSpec

/** Opens the app's main screens. */
object AppNavigator {
    /** The home screen, above which the open screens close. */
    @JvmStatic
    fun openMain(context: Context) {
        RouteContextSpec.homeRoute().navigate(context)
    }
}
