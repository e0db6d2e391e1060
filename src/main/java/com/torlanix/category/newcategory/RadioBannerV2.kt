package com.torlanix.category.newcategory

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import com.torlanix.R
import display.ListMode

/** The list mode switch of a sale page list: one button a mode; a tap hands the mode to the listener. */
class RadioBannerV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs) {
    fun interface OnModeClickListener {
        fun onModeClick(mode: ListMode)
    }

    private var listener: OnModeClickListener? = null
    private val buttons = ListMode.values().associateWith { mode ->
        RadioButton(context).apply {
            id = generateViewId()
            setText(if (mode == ListMode.List) R.string.salepage_mode_list else R.string.salepage_mode_single)
            setOnClickListener { listener?.onModeClick(mode) }
        }
    }

    init {
        orientation = HORIZONTAL
        buttons.values.forEach { addView(it) }
    }

    fun setRadioBannerOnClickListener(listener: OnModeClickListener) {
        this.listener = listener
    }

    fun setCheckedMode(mode: ListMode) = check(buttons.getValue(mode).id)
}
