package facebooklogin

import com.facebook.CallbackManager

/** The Facebook sign-in of a login screen: its callback manager, the sign-in under way ([session]) and who hears its end ([listener]). */
class FacebookLoginHelper {
    /** Told how the Facebook sign-in ended. */
    interface Listener {
        fun onLoginSuccess(accessToken: String)
        fun onLoginFailed(error: Exception?)
    }

    val callbackManager: CallbackManager = CallbackManager.Factory.create()
    var listener: Listener? = null
    var session: LoginSession? = null

    companion object {
        /** The member's data the shop reads from Facebook. */
        @JvmField
        val readPermissions = listOf("public_profile", "email")
    }
}
