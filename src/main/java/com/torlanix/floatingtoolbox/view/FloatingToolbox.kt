package com.torlanix.floatingtoolbox.view

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The floating buttons over a list or beside a detail screen; its presenter opens the tools' dialog (click.handlers.RoutedClickListener kind 1). */
class FloatingToolbox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val toolboxDialog: Dialog by lazy { Dialog(context) }
    val presenter = Presenter(this)

    class Presenter(private val toolbox: FloatingToolbox) {
        fun onToolboxClick() {
            toolbox.toolboxDialog.show()
        }
    }
}
