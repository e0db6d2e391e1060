/*
 * Routes one view click to an action chosen by the integer type, casting the untyped target to the
 * class that action expects, so target and type must be paired when the listener is built.
 */
package app.clickhandlers

import android.view.View
import app.login.LineBindingFragment
import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog
import com.torlanix.utils.KeyboardUtil
import dialog.CloseableDialog

// Shared click listener; [type] selects the action performed on [target].
class DialogClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val l = target as LineBindingPrivacyDialog
                l.onNegativeClick?.invoke()
            }
            1 -> {
                val dialog = target as CloseableDialog
                dialog.dismiss()
            }
            2 -> {
                val fragment = target as LineBindingFragment
                KeyboardUtil.hideKeyboard(fragment.hostActivity, true)
            }
            else -> {
                // Every type other than 0, 1 or 2, such as 7, falls here and runs target as a
                // function, discarding its result.
                val block = target as Function0<*>
                block.invoke()
            }
        }
    }
}
