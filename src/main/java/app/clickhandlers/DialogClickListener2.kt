package app.clickhandlers

import android.view.View
import app.alert.ConfirmDialog
import loading.LoadingDialog
import app.login.LineBindingFragment
import com.torlanix.base.config.ListGenerator
import com.torlanix.brivanor.linebind.LineBindingResultPopup
import com.garravio.sdk.wallet.WalletActionDialog

/**
 * Shared click listener; [targetClassType] selects which owner [target] is and what it does.
 */
class DialogClickListener2(
    private val target: Any,
    private val targetClassType: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Types 0 to 3 are fixed; any other value expects a WalletActionDialog. A mismatched
        // target throws ClassCastException.
        when (targetClassType) {
            0 -> (target as LineBindingResultPopup).dismiss()
            1 -> (target as LineBindingFragment).apply {
                // The dialog is cancelled and the finish callback runs before navigating back to
                // the Line screen.
                onBindLineClickListener.cancelDialog()
                onBindLineClickListener.onFinish()
                navigator.popTo(ListGenerator.Line)
            }
            2 -> (target as ConfirmDialog).apply {
                cancelListener?.invoke()
                alertDialog.dismiss()
            }
            3 -> (target as LoadingDialog).dismiss()
            else -> (target as WalletActionDialog).apply {
                onActionClick?.invoke()
                dismiss()
            }
        }
    }
}
