package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.nineyirouter.RouteMeta

/** Opens the screen a member zone entry routes to. */
class NavigationObserver(private val fragment: BrivaNorFragmentV3) : (RouteMeta?) -> Unit {
    override fun invoke(route: RouteMeta?) {
        route?.navigate(fragment.context)
    }
}
