/*
 * Any click, whatever the button, runs the handler's sign-out and restarts the main screen.
 */
package app.logout

import android.content.DialogInterface

/** The force-logout dialog's confirm button. */
class ForceLogoutListener(private val handler: ForceLogoutHandler) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = handler.logout()
}
