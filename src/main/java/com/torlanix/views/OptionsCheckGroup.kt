package com.torlanix.views

import android.content.Context
import android.widget.CheckBox
import android.widget.LinearLayout

/**
 * The member's registration switches: the group's own switch ([OptionsState.isChecked]) and four
 * options under it, shown as check boxes; [refresh] draws [state].
 */
class OptionsCheckGroup(context: Context, titles: List<String>) : LinearLayout(context) {
    val state = OptionsState()
    private val boxes = titles.map { CheckBox(context).apply { text = it } }

    init {
        orientation = VERTICAL
        boxes.forEachIndexed { i, box ->
            addView(box)
            box.setOnCheckedChangeListener { _, checked -> state.set(i, checked) }
        }
        refresh()
    }

    /** The registration's consents: box 0 the required one, box 1 the optional one. */
    val optionsStatus get() = OptionsStatus(state.isChecked, state.option1)

    fun refresh() {
        boxes.forEachIndexed { i, box -> box.isChecked = state.get(i) }
    }

    class OptionsStatus(val isRequiredChecked: Boolean, val isOptionalChecked: Boolean)

    class OptionsState {
        var isChecked = false
        var option1 = false
        var option2 = false
        var option3 = false
        var option4 = false

        /** Box [i]: 0 is the group's switch, 1 to 4 the options. */
        fun get(i: Int) = when (i) { 0 -> isChecked; 1 -> option1; 2 -> option2; 3 -> option3; else -> option4 }

        fun set(i: Int, value: Boolean) {
            when (i) { 0 -> isChecked = value; 1 -> option1 = value; 2 -> option2 = value; 3 -> option3 = value; else -> option4 = value }
        }
    }
}
