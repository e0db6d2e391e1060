package com.torlanix.module.login.fragments

import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.nineyirouter.RouteMeta
import loginroute.RouteLoginArgs

/** A screen of the login flow. */
abstract class AbstractLoginFragment : ActionBarFragment() {
    /** The activity hosting this step; throws when the step is not attached. */
    fun requireHostActivity() = requireActivity()

    companion object {
        /** A route back to the login main screen goes onto the back stack, as the login route does. */
        @JvmStatic
        fun applyLoginArgs(meta: RouteMeta): RouteMeta = meta.withInfo(RouteLoginArgs)
    }
}
