package sidebarui

import android.app.AlertDialog
import android.widget.ProgressBar
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

/** While the referee loads, a progress dialog shows; it closes when the referee has come or failed. */
class BlurDismissListener(private val fragment: MultiLayerNavigationFragment) : (Boolean) -> Unit {
    private var dialog: AlertDialog? = null

    override fun invoke(loading: Boolean) {
        if (loading) {
            if (dialog == null) dialog = AlertDialog.Builder(fragment.requireContext()).setView(ProgressBar(fragment.requireContext())).setCancelable(false).show()
        } else {
            dialog?.dismiss()
            dialog = null
        }
    }
}
