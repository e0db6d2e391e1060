/*
 * Dialog button listener that dispatches on type and ignores which: 0 refunds the view's coupon
 * through its presenter, 1 confirms a ConfirmDialog's listener if one is set, and other values
 * report true to a PromptDialog.
 */
package app.coupon.detail

import android.content.DialogInterface
import app.confirm.ConfirmDialog
import app.prompt.PromptDialog

class SwitchDialogClickListener(val target: Any, val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> (target as CouponDetailView).apply {
                presenter.refund(coupon)
            }

            1 -> (target as ConfirmDialog).apply {
                listener?.onConfirm()
            }

            else -> (target as PromptDialog).apply {
                options.onResult.invoke(true)
            }
        }
    }
}
