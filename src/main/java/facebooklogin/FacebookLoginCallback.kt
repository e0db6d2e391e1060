package facebooklogin

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/** Hands the end of a Facebook sign-in to [helper]: the token goes to its session, then its listener is told. */
class FacebookLoginCallback(private val helper: FacebookLoginHelper) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        val token = result.accessToken.token
        helper.session?.accessToken = token
        helper.listener?.onLoginSuccess(token)
    }

    override fun onCancel() {
        helper.listener?.onLoginFailed(null)
    }

    override fun onError(error: FacebookException) {
        helper.listener?.onLoginFailed(error)
    }
}
