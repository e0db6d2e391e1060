/*
 * Applies a birthday change once the user confirms it: FragmentEventListener sets it as the
 * positive button of its error dialog when the view state is not Normal, and onClick forwards the
 * picker's values to updateBirthday.
 */
package brivanor.setting

import android.content.DialogInterface
import com.torlanix.event.BrivaNorSettingDatePicker
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

class BirthdayPickerChangeListener(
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
