/*
 * Returns the work as a lambda with a CoroutineScope receiver, so the presenter chooses the scope
 * that runs it. The block reads the view once and calls the reset API with the shop id and the
 * stored member code. It then either shows a toast and opens the home route, or writes text into
 * the password field.
 */
package app.login.reset

import android.content.Context
import android.widget.Toast
import app.api.LoginApiHolder
import app.main.ui.PreferenceStore
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordPresenter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import reporting.ErrorReporter
import routes.RouteContextSpec

/**
 * Sets the signed-in member's new [password] ([isForce]: the shop asked for it); then home, or the
 * shop's message under the field.
 */
fun PasswordResetAction(
    isForce: Boolean,
    context: Context,
    presenter: ForceResetPasswordPresenter,
    password: String,
): suspend CoroutineScope.() -> Unit = {
    val view = presenter.view
    try {
        val result = LoginApiHolder.loginApiService.resetPassword(
            AppConfig.getShopId(), PreferenceStore().memberCode.orEmpty(), password, isForce,
        )
        if (result.returnCode == "API0001") {
            Toast.makeText(context, R.string.login_password_reset_done, Toast.LENGTH_SHORT).show()
            RouteContextSpec.homeRoute().navigate(view.activity)
        } else {
            view.passwordInputBox.setError(result.message)
        }
    } catch (e: CancellationException) {
        // Rethrown so that a cancelled scope stays cancelled rather than showing the busy text.
        throw e
    } catch (e: Exception) {
        ErrorReporter.report(e)
        view.passwordInputBox.setError(context.getString(R.string.alert_system_busy))
    }
}
