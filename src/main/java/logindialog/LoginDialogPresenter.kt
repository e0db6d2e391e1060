package logindialog

/**
 * The dialog asking the member to log in: its [view] is told when the member agrees, and
 * [onResult] with whether the member went on to log in.
 */
class LoginDialogPresenter(val view: View, private val resultListener: (Boolean) -> Unit) {
    interface View {
        /** The member agreed to log in. */
        fun onConfirm()
    }

    fun onResult(loggedIn: Boolean) = resultListener(loggedIn)
}
