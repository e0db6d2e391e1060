package app.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

object ViewSetup {
    /** Makes [view] a full-width list row where it has no layout of its own yet. */
    @JvmStatic
    fun apply(view: View) {
        if (view.layoutParams == null) {
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
