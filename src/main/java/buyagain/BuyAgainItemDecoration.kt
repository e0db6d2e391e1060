package buyagain

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the buy-again products 8dp apart, with 12dp before the first and after the last of [count]. */
class BuyAgainItemDecoration(context: Context, private val count: Int) : RecyclerView.ItemDecoration() {
    private val density = context.resources.displayMetrics.density

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = ((if (position == 0) 12 else 4) * density).toInt()
        outRect.right = ((if (position == count - 1) 12 else 4) * density).toInt()
    }
}
