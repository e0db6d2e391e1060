/*
 * Applies a birthday after the required-birthday warning: FragmentEventListener sets it as the OK
 * button of that alert, and onClick forwards the picker's year, month, day, flag and edit text to
 * updateBirthday.
 */
package brivanor.setting

import android.content.DialogInterface
import com.torlanix.event.BrivaNorSettingDatePicker
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

class BirthdayPickerOkListener(
    private val fragment: BrivaNorSettingFragment,
    private val pickerFragment: BrivaNorSettingDatePicker
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val year = pickerFragment.year
        val month = pickerFragment.month
        val day = pickerFragment.day
        val isBirthday = pickerFragment.isBirthday
        val editText = pickerFragment.editText
        fragment.updateBirthday(editText, year, month, day, isBirthday)
    }
}
