/*
 * Supplies the share menu item's action view, a padded text label whose taps go to the listener
 * set at that time.
 */
package com.torlanix.base.menu.shareview

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.view.ActionProvider
import com.torlanix.R

/** The share menu item's action view; a tap goes to [shareClickListener]. */
class ShareActionProvider(context: Context) : ActionProvider(context) {
    var shareClickListener: View.OnClickListener? = null

    override fun onCreateActionView(): View = TextView(context).apply {
        id = R.id.action_view_share
        setText(R.string.menu_share)
        setPadding(24, 0, 24, 0)
        // The listener is read on each tap, so it can be set or replaced after the view exists.
        setOnClickListener { shareClickListener?.onClick(it) }
    }
}
