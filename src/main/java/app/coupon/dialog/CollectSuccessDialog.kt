package app.coupon.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.torlanix.R
import common.CommonStrings
import java.text.DateFormat
import java.util.Date

/**
 * Tells the member the coupon was collected and until when it can be collected ([endTime], epoch
 * ms; shown only when [hideEndTime] is false); OK runs [onOk].
 */
class CollectSuccessDialog(
    val context: Context,
    val endTime: Long,
    val hideEndTime: Boolean,
    val onOk: () -> Unit,
) {
    fun show(): AlertDialog {
        val builder = AlertDialog.Builder(context).setTitle(R.string.ecoupon_get_success_title)
        if (!hideEndTime) {
            builder.setMessage(context.getString(R.string.ecoupon_get_success_end_time, DateFormat.getDateInstance().format(Date(endTime))))
        }
        return builder.setPositiveButton(CommonStrings.ok) { _, _ -> onOk() }.setCancelable(false).show()
    }
}
