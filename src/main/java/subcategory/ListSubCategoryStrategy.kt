/*
 * Lays out the given sub-category views in a vertical LinearLayout, in list order; a view that
 * already has a parent makes addView throw.
 */
package subcategory

import android.content.Context
import android.view.View
import android.widget.LinearLayout

/** The sub-categories one below the other. */
class ListSubCategoryStrategy(private val context: Context) : SubCategoryStrategy() {
    override fun createView(items: List<View>): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        items.forEach { addView(it) }
    }
}
