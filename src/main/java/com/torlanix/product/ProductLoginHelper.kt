package com.torlanix.product

import android.content.Context
import app.dialogs.showAlertDialog
import com.torlanix.R
import routes.RouteContextSpec

/** Asks a guest to sign in before a product goes into the cart, and opens the sign-in screen. */
object ProductLoginHelper {
    /** Told once the member signed in. */
    fun interface Callback {
        fun onLoggedIn()
    }

    /** The callback of the sign-in last asked for; the sign-in screen calls it back through [onLoggedIn]. */
    private var pending: Callback? = null

    @JvmStatic
    fun startLogin(context: Context, callback: Callback?) {
        showAlertDialog(
            context,
            message = context.getString(R.string.product_card_login_message),
            onPositiveClickListener = { _, _ ->
                pending = callback
                RouteContextSpec.loginRoute().navigate(context)
            },
            onNegativeClickListener = { _, _ -> },
        )
    }

    @JvmStatic
    fun onLoggedIn() {
        pending?.onLoggedIn()
        pending = null
    }
}
