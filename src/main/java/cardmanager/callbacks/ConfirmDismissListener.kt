/*
 * Dialog click listener that ignores which button was pressed and forwards every click to the
 * activity's onDialogConfirm.
 */
package cardmanager.callbacks

import android.content.DialogInterface
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

internal class ConfirmDismissListener(private val activity: MemberCardManagerActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.onDialogConfirm()
    }
}
