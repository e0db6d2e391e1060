package app.coupon.detail

import android.content.DialogInterface

/** The No of a coupon dialog: closes it and does nothing else. */
class NegativeButtonClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
