package deeplink

import android.app.Activity
import com.torlanix.nineyirouter.Router

/** Opens a link to the app ("scheme://PATH?key=value&…") as the route it names. */
object DeepLinkHandler {
    fun open(activity: Activity?, link: String) {
        Router.build(link.substringAfter("://")).navigate(activity)
    }
}
