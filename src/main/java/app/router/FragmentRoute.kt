package app.router

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.nineyirouter.Router

/** The route to a fragment screen by its class, with the arguments [bundle] it is handed. */
class FragmentRoute private constructor(private val screen: Class<out Fragment>) {
    var bundle: Bundle? = null

    /** Opens the screen from [context], as [com.torlanix.nineyirouter.RouteMeta.navigate] does. */
    fun navigate(context: Context?): Boolean = Router.build(screen.name, bundle).navigate(context)

    companion object {
        @JvmStatic
        fun of(screen: Class<out Fragment>): FragmentRoute = FragmentRoute(screen)
    }
}
