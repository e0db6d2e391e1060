package ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A small gap around each cell of a list or grid. */
class SpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = (2 * view.resources.displayMetrics.density).toInt()
        outRect.set(gap, gap, gap, gap)
    }
}
