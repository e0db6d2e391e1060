package x3

import android.content.Context
import android.net.Uri
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router
import com.torlanix.utils.UrlUtils
import q4.EcouponNavigator

/**
 * Turns the shop's own web links into the app's screens: a sale page ("/SalePage/Index/{id}"),
 * a custom page ("/page/{id}") or an app route ("/route/{path}"). Other links resolve to null.
 */
object RouterHolder {
    @JvmStatic
    fun getRouter(): RouterHolder? = this

    fun resolve(url: String): Route? {
        if (!UrlUtils.isInternalUrl(url)) return null
        val segments = Uri.parse(url).pathSegments
        val meta = when {
            segments.size >= 3 && segments[0].equals("SalePage", true) && segments[1].equals("Index", true) ->
                segments[2].toIntOrNull()?.let { EcouponNavigator.byId(it) }
            segments.size == 2 && segments[0] == "page" -> Router.build("com.torlanix.cms.CustomPageFragment?pageId=${segments[1]}")
            segments.size == 2 && segments[0] == "route" -> Router.build(segments[1])
            else -> null
        }
        return meta?.let { Route(it) }
    }

    /** A resolved link: [handle] opens its screen, or gives null when no screen took it. */
    class Route(val meta: RouteMeta) {
        fun handle(context: Context): Boolean? = meta.navigate(context).takeIf { it }
    }
}
