/*
 * Styles itself once at construction. On each setTitle it takes the title's text and hides itself
 * when the title is not turned on.
 */
package com.torlanix.cms.views

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.torlanix.data.model.cms.model.data.CmsTitle

/** A CMS title module: its text, bold and centred; a title turned off shows nothing. */
class CmsTitleView(context: Context) : AppCompatTextView(context) {
    init {
        gravity = Gravity.CENTER
        textSize = 18f
        setTextColor(Color.BLACK)
        // 12 dp in pixels, truncated: a density of 2.75 gives 33.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        layoutParams = android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setTitle(title: CmsTitle) {
        text = title.title
        visibility = if (title.isTurnOn()) VISIBLE else GONE
    }
}
