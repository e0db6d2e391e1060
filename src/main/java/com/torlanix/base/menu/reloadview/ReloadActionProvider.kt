package com.torlanix.base.menu.reloadview

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.view.ActionProvider
import com.torlanix.R

/** The reload menu item's action view: its icon text, which the item's click goes through. */
class ReloadActionProvider(context: Context) : ActionProvider(context) {

    override fun onCreateActionView(): View = TextView(context).apply {
        id = R.id.action_view_reload_icon
        setText(R.string.menu_reload)
    }
}
