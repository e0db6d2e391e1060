package brivanor.common

import com.torlanix.event.BrivaNorSettingDatePicker

/** Told the date a member picked. */
interface DatePickerListener {
    fun onDateSelected(pickerFragment: BrivaNorSettingDatePicker)
}
