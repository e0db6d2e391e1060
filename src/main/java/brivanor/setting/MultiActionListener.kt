package brivanor.setting

import android.content.DialogInterface

/** A dialog button of several screens, by [kind]; kind 3 (the wallet's "unavailable" notice) just closes the notice. */
class MultiActionListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
