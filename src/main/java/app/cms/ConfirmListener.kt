package app.cms

import android.content.DialogInterface

/** A confirm dialog's cancel button: it only closes the dialog. [kind] tells its users apart. */
class ConfirmListener(private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
