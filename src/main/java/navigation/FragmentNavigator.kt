package navigation

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.nineyirouter.Router

/** Opens a fragment screen (by its class name as the route) with [bundle] as its arguments. */
class FragmentNavigator private constructor(private val screen: Class<out Fragment>) {
    var bundle: Bundle? = null

    fun navigate(context: Context?): Boolean = Router.build(screen.name, bundle).navigate(context)

    companion object {
        @JvmStatic
        fun of(screen: Class<out Fragment>) = FragmentNavigator(screen)
    }
}
