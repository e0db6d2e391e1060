package app.login

import facebooklogin.FacebookLoginHelper

/** Hears the end of the LINE binding screen's Facebook sign-in: the loading dialog closes. */
class BlurLoginClickListener(private val fragment: LineBindingFragment) : FacebookLoginHelper.Listener {
    override fun onLoginSuccess(accessToken: String) = fragment.loadingHelper.dismiss()

    override fun onLoginFailed(error: Exception?) = fragment.loadingHelper.dismiss()
}
