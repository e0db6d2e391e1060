package blur

import android.content.DialogInterface

/** Cancelling the restricted products' dialog: it closes and the products stay blurred. */
class BlurCancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
