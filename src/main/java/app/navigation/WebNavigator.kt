package app.navigation

import app.main.ui.AppContextHolder
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.Router

/** Opens web screens through the router, from the app. */
object WebNavigator {

    /** Opens the screen of [args] with its page; false when it names no screen. */
    @JvmStatic
    fun open(args: WebActivityArgs): Boolean =
        Router.build(args.screen, args.toBundle()).navigate(AppContextHolder.context)
}
