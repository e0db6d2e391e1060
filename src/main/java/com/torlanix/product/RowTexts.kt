package com.torlanix.product

import android.content.Context
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

/** The plain rows of a product page's own holders: a vertical list of texts. */
internal object RowTexts {
    fun column(context: Context): LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
    }

    fun text(context: Context, text: CharSequence, sizeSp: Float = 14f): TextView = TextView(context).apply {
        this.text = text
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
    }
}
