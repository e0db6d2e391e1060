package com.torlanix.base.menu.questionview

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.view.ActionProvider
import com.torlanix.R

/** The question (help) menu item's action view: its icon, which the item's click goes through. */
class QuestionActionProvider(context: Context) : ActionProvider(context) {

    override fun onCreateActionView(): View = ImageView(context).apply {
        id = R.id.action_view_question_icon
        setImageResource(android.R.drawable.ic_menu_help)
        contentDescription = context.getString(R.string.menu_question)
    }
}
