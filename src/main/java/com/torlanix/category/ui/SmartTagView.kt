package com.torlanix.category.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import advertising.Analytics
import app.util.LinkOpener
import com.torlanix.R
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.nineyirouter.Router

/**
 * A row of smart-tag chips. A tap is tracked under [customerTrackEventCategory] with the list's
 * category id, then opens the tag's link: a web page, or else a route of the app.
 */
class SmartTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs) {
    var customerTrackEventCategory: String? = null
    var customerTrackEventLabelCategoryId: String? = null
    private val chips = LinearLayout(context)

    init {
        addView(chips)
    }

    /** Shows [tags] as chips, after the ones shown unless [replace]; no tags hide the row. */
    fun setChipTags(tags: List<Android_smartTagDataQuery.Tag>, replace: Boolean) {
        if (replace) chips.removeAllViews()
        tags.forEach { tag ->
            chips.addView(TextView(context).apply {
                text = tag.name
                setBackgroundResource(R.drawable.bg_smart_tag_chip)
                setPadding(24, 8, 24, 8)
                setOnClickListener { open(tag) }
            }, LinearLayout.LayoutParams(-2, -2).apply { setMargins(8, 8, 8, 8) })
        }
        visibility = if (chips.childCount == 0) GONE else VISIBLE
    }

    private fun open(tag: Android_smartTagDataQuery.Tag) {
        Analytics.getInstance().sendEvent(customerTrackEventCategory.orEmpty(), tag.name.orEmpty(), customerTrackEventLabelCategoryId)
        val link = tag.link ?: return
        if (link.startsWith("http")) LinkOpener.open(context, link) else Router.build(link).navigate(context)
    }
}
