/*
 * Shows one radio button for each ListMode in a horizontal row and passes the mode of a tapped
 * button to the listener set by setRadioBannerOnClickListener; taps before a listener is set are
 * dropped. setCheckedMode only marks a button through RadioGroup.check, which does not fire the
 * buttons' click listeners, so the listener hears real taps alone.
 */
package com.torlanix.category.newcategory

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.torlanix.R
import listmode.ListMode

/** The list's layout switch: one radio button a list mode; a pick goes to the listener. */
class RadioBannerV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs) {
    fun interface OnRadioBannerClickListener {
        fun onClick(mode: ListMode)
    }

    private var listener: OnRadioBannerClickListener? = null
    /**
     * associateWith keeps the ListMode.entries order, so init adds the buttons in declaration
     * order; this map must be declared before init, which reads it. A new ListMode entry needs its
     * own label branch below.
     */
    private val buttons = ListMode.entries.associateWith { mode ->
        RadioButton(context).apply {
            id = generateViewId()
            text = context.getString(
                when (mode) {
                    ListMode.Default -> R.string.list_mode_grid
                    ListMode.List -> R.string.list_mode_list
                    ListMode.Large -> R.string.list_mode_large
                },
            )
            setOnClickListener { listener?.onClick(mode) }
        }
    }

    init {
        orientation = LinearLayout.HORIZONTAL
        buttons.values.forEach { addView(it) }
    }

    fun setRadioBannerOnClickListener(listener: OnRadioBannerClickListener) {
        this.listener = listener
    }

    fun setCheckedMode(mode: ListMode) {
        buttons[mode]?.let { check(it.id) }
    }
}
