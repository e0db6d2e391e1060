/*
 * Rebuilds a horizontal row of text choices from the pick items on each setItems call.
 * onPickItemClick opens an item by decoding its linkUrl with the page's adapter and passing the
 * result to the adapter's openUrl.
 */
package com.torlanix.cms.views

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.cms.CmsAdapter
import cms.ui.PickItemClickListener
import com.torlanix.data.model.cms.model.data.CmsPickItem

/** A CMS page's row of choices; a choice opens its link through the page's [adapter]. */
class CmsPickerView(context: Context, val adapter: CmsAdapter) : LinearLayout(context) {

    fun setItems(items: List<CmsPickItem>) {
        // Clears the old choices first, so a repeated call replaces them.
        removeAllViews()
        items.forEach { item ->
            addView(TextView(context).apply {
                text = item.title
                setPadding(24, 16, 24, 16)
                setOnClickListener(PickItemClickListener(this@CmsPickerView, item))
            })
        }
    }

    companion object {
        @JvmStatic
        fun onPickItemClick(picker: CmsPickerView, item: CmsPickItem) {
            picker.adapter.openUrl(picker.adapter.decodeUrl(item.linkUrl))
        }
    }
}
