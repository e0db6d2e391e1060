package ko

import c4.NavigationAction
import x3.RouterHolder

/** Turns the shop's own links into the app's screens (RouterHolder's routes); other links give null. */
class NavigationHandlerImpl {
    fun convertUrlToUiModel(url: String?): NavigationAction? {
        val route = url?.let { RouterHolder.resolve(it) } ?: return null
        return NavigationAction { context -> route.handle(context) }
    }
}
