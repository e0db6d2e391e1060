/*
 * Routes a click to one of three handlers, chosen by kind, and each handler casts the untyped
 * target to the class it expects. Kind 0 treats the target as a screenshot request dialog: it
 * sends the callback holder's activity home and closes the dialog. Kind 1 opens the live chat web
 * view from a context. Any other kind checks the forced password reset entry and then either shows
 * an error or starts the reset.
 */
package app.actions

import android.content.Context
import android.content.Intent
import android.view.View
import login.LoginStringIds
import app.login.reset.PasswordErrorAction
import app.login.reset.PasswordResetAction
import app.main.ui.MainActivityHolder
import app.tracking.Tracker
import com.torlanix.base.screenshotdetect.ScreenshotRequestDialog
import com.torlanix.data.model.login.RegexNumbers
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment
import com.torlanix.web.LiveChatWebViewActivity
import kotlinx.coroutines.launch
import ui.dialog.PasswordValidator
import ui.dialog.SoftInputUtils

/**
 * The caller must pair kind with a target of the matching class, because no check is made before
 * the cast.
 */
class MultiActionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> target.asScreenshotRequestDialog()
            1 -> target.asToolboxContext()
            else -> target.asForceResetPasswordFragment()
        }
    }
}

private fun Any.asScreenshotRequestDialog() {
    val dialog = this as ScreenshotRequestDialog
    val callback = dialog.callbackListener
    // The callback is optional; when it is null the dialog is only dismissed.
    if (callback != null) {
        (callback as MainActivityHolder).activity.goToHome()
    }
    dialog.dismiss()
}

private fun Any.asToolboxContext() {
    val context = this as Context
    context.startActivity(Intent(context, LiveChatWebViewActivity::class.java))
}

private fun Any.asForceResetPasswordFragment() {
    val fragment = this as ForceResetPasswordFragment
    // The keyboard is hidden first, so the error message or the reset progress is not covered by
    // it.
    SoftInputUtils.hideSoftInput(fragment.loginButton.context, fragment.loginButton)
    // Falls back to a fixed default rule when the view model has not published one, so validation
    // still runs.
    val regexNumbers = fragment.viewModel.regexNumbers.value
        ?: RegexNumbers(1, 128)
    val presenter = fragment.presenter
    val password = fragment.passwordInputBox.text
    val context = fragment.requireContext()
    val isValid = PasswordValidator.isValid(password, regexNumbers)
    val view = presenter.view
    // An invalid entry stops the tracker and shows the length error on the input box. A valid one
    // starts the tracker and launches the reset action in the presenter's coroutine scope.
    if (!isValid) {
        val message = view.resources.getString(LoginStringIds.passwd_length_error)
        Tracker.getInstance().stop()
        view.passwordInputBox.showError(PasswordErrorAction(view, message))
    } else {
        Tracker.getInstance().start()
        presenter.coroutineScope.launch(block = PasswordResetAction(true, context, presenter, password))
    }
}
