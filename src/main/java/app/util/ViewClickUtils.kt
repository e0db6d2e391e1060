/*
 * Hands each click of a view to a Kotlin lambda, static for Java.
 */
package app.util

import android.view.View

object ViewClickUtils {
    @JvmStatic
    fun setClickListener(view: View, onClick: (View) -> Unit) = view.setOnClickListener { onClick(it) }
}
