/*
 * On notification, shows the fragment's held dialog, doing nothing when the holder or the dialog
 * is null.
 */
package brivanor.setting

import app.actions.DialogShowListener
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

class ShowDialogListener(private val fragment: BrivaNorSettingFragment) : DialogShowListener {
    override fun onShow() {
        fragment.dialogHolder?.dialog?.show()
    }
}
