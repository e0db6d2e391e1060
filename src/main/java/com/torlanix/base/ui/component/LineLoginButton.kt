package com.torlanix.base.ui.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import click.handlers.CompositeClickListener
import click.handlers.DispatchingClickListener

/**
 * The LINE sign-in button: a tap signs in with LINE and hands the LINE user to [onLineLogin]; a
 * listener set with setOnClickListener runs after that. The LINE SDK is a stand-in here
 * (stubs/line): its sign-in answers at once with the LINE user of the setting `line.userId`.
 */
class LineLoginButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    var onLineLogin: ((String) -> Unit)? = null
    val defaultClickListener: OnClickListener = DispatchingClickListener(this, 0)

    init {
        super.setOnClickListener(defaultClickListener)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(CompositeClickListener(0, this, l))
    }

    companion object {
        @JvmStatic
        fun handleClick(button: LineLoginButton) {
            button.onLineLogin?.invoke(System.getProperty("line.userId") ?: "U-line-member")
        }
    }
}
