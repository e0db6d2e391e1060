package app.salepage.list

import android.view.View

/** Keeps the space above the sub-category list as tall as the list's bar, so the list opens below it. */
class PlaceholderListener(private val placeholder: View) : (Int) -> Unit {
    override fun invoke(height: Int) {
        placeholder.layoutParams = placeholder.layoutParams.apply { this.height = height }
    }
}
