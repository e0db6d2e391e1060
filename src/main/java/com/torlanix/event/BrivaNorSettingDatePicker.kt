package com.torlanix.event

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import brivanor.common.DatePickerListener
import java.util.Calendar

/**
 * A date picker for a field of the member settings ([editText]); the date picked ([year], [month]
 * from 1, [day]) goes to [listener]. [isBirthday] when the field is the member's birthday.
 */
class BrivaNorSettingDatePicker : DialogFragment() {
    lateinit var editText: EditText
    var isBirthday = false
    var listener: DatePickerListener? = null
    var year = 0
    var month = 0
    var day = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = Calendar.getInstance()
        return DatePickerDialog(
            requireContext(),
            { _, y, m, d ->
                year = y
                month = m + 1
                day = d
                listener?.onDateSelected(this)
            },
            today.get(Calendar.YEAR),
            today.get(Calendar.MONTH),
            today.get(Calendar.DAY_OF_MONTH)
        )
    }
}
