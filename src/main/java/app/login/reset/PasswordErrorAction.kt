package app.login.reset

import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment

/** Shows [message] under the screen's password field. */
class PasswordErrorAction(private val view: ForceResetPasswordFragment, private val message: String?) : Runnable {
    override fun run() = view.passwordInputBox.setError(message)
}
