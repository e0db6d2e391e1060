package layoutrouting

import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta

/** Finds the route of a layout template's link; null when it leads nowhere. */
interface LayoutRouteResolver {
    fun resolve(data: LayoutTemplateData, shopId: Int): RouteMeta?
}
