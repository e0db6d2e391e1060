package subcategory

import android.content.Context
import android.view.View
import android.widget.GridLayout

/** The sub-categories in a grid of three columns. */
class GridSubCategoryStrategy(private val context: Context) : SubCategoryStrategy() {
    override fun createView(items: List<View>): View = GridLayout(context).apply {
        columnCount = 3
        items.forEach { addView(it) }
    }
}
