package sidebar2

import android.content.DialogInterface

/** The referee alert's OK button: closes the alert. */
class CouponDetailAction : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
