package navigation

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router
import com.torlanix.web.PrivacyFragment

/** The route to the LINE binding terms' screen. */
fun createNavigator(): RouteMeta = Router.build(PrivacyFragment::class.java.name)
