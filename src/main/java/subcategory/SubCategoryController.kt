package subcategory

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.views.custom.ScrimView

/**
 * The sub-category bar in [container]: a tap on its title opens the sub-categories over the list,
 * with [scrimView] behind them; a tap on the scrim or the title closes them.
 */
class SubCategoryController(
    private val container: LinearLayout,
    private val scrimView: ScrimView,
    strategy: SubCategoryStrategy,
) {
    private val frame = FrameLayout(container.context).apply { visibility = View.GONE }
    private val title = TextView(container.context).apply {
        setText(R.string.salepage_sub_categories)
        setPadding(32, 24, 32, 24)
        setOnClickListener { setOpen(frame.visibility != View.VISIBLE) }
    }
    val subCategoryList = SubCategoryList(frame, strategy)

    /** Told the height of the space kept above the bar. */
    var placeholderListener: ((Int) -> Unit)? = null

    init {
        container.addView(title)
        container.addView(frame)
        scrimView.setOnClickListener { setOpen(false) }
    }

    fun show(visible: Boolean) {
        container.visibility = if (visible) View.VISIBLE else View.GONE
        placeholderListener?.invoke(0)
    }

    fun setOpen(open: Boolean) {
        frame.visibility = if (open) View.VISIBLE else View.GONE
        scrimView.visibility = if (open) View.VISIBLE else View.GONE
    }
}
