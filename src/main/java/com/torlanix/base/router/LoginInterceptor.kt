package com.torlanix.base.router

import com.torlanix.nineyirouter.RouteMeta
import login.LoginState

/** Stops a route to a screen for members only (its arguments say so) while nobody is logged in. */
class LoginInterceptor {
    fun intercept(route: RouteMeta): Boolean = route.args.getBoolean(LOGIN_REQUIRED) && !LoginState.isLoggedIn()

    companion object {
        /** The route argument that marks a screen for members only. */
        const val LOGIN_REQUIRED = "login_required"
    }
}
