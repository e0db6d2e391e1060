package com.torlanix.floatingtoolbox.view

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import click.handlers.RoutedClickListener

/** The floating buttons over a list or beside a detail screen; a tap opens its tools' dialog. */
class FloatingToolbox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val toolboxDialog: Dialog by lazy { Dialog(context) }
    val presenter = Presenter(this)

    init {
        setOnClickListener(RoutedClickListener(this, 1))
    }

    class Presenter(private val toolbox: FloatingToolbox) {
        fun onToolboxClick() {
            toolbox.toolboxDialog.show()
        }
    }
}
