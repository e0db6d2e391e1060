package x3

import ko.NavigationHandlerImpl

/** The app's link handler for screens that open links by themselves (the Design Cloud's pages). */
object NavigationHandlerHolder {
    @JvmStatic
    var navigationHandler: Any? = NavigationHandlerImpl()
}
