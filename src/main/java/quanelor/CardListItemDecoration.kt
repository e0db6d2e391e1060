/*
 * Adds vertical spacing between rows of the forgotten-card list, with extra room above the first
 * row and below the last.
 */
package quanelor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import display.DensityUtils

internal class CardListItemDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // If the list uses any other adapter, no offsets are set.
        val adapter = parent.adapter as? ForgottenCardBindAdapter ?: return
        // In a one-item list, position 0 is also the last item, but this branch wins, so that item
        // gets no 40dp bottom gap.
        if (position == 0) {
            outRect.top = DensityUtils.dpToPx(context, 20f)
        } else if (position == adapter.items.size - 1) {
            outRect.top = DensityUtils.dpToPx(context, 10f)
            outRect.bottom = DensityUtils.dpToPx(context, 40f)
        } else {
            outRect.top = DensityUtils.dpToPx(context, 10f)
        }
    }
}
