package app.util

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.torlanix.MainActivity

/** Shows one dialog of a screen; [proceed] closes it and lets the main screen's queued dialogs go on. */
class ShopDialogHelper(private val activity: FragmentActivity) {
    private var dialog: Dialog? = null

    fun show(dialog: Dialog) {
        this.dialog = dialog
        dialog.show()
    }

    fun proceed() {
        dialog?.dismiss()
        (activity as? MainActivity)?.dialogQueue?.showNext()
    }
}
