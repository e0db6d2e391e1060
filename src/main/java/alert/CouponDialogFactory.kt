package alert

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.torlanix.R

/** Asks before a coupon is opened for use; [listener] opens it. */
object CouponDialogFactory {
    @JvmStatic
    fun create(context: Context, listener: DialogInterface.OnClickListener): AlertDialog =
        AlertDialogFactory.create(context, context.getString(R.string.coupon_use_confirm), true, context.getString(R.string.dialog_btn_yes), listener)
}
