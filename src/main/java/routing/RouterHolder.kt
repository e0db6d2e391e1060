package routing

import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router
import layoutrouting.LayoutRouteResolver

/** The app's router as the screens reach it: a layout template's link is a route path of [Router]. */
object RouterHolder {
    @JvmStatic
    val router: Any = object : LayoutRouteResolver {
        override fun resolve(data: LayoutTemplateData, shopId: Int): RouteMeta? =
            data.link.takeIf { it.isNotEmpty() }?.let { Router.build(it) }
    }
}
