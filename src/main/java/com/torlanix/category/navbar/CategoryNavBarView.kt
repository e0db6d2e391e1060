package com.torlanix.category.navbar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.data.model.category.CategorySalePageList
import com.torlanix.nineyirouter.Router

/** The path of categories down to the one shown; a tap on a category above it opens that one's list. */
class CategoryNavBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
        visibility = GONE
    }

    /** [objects] are the categories from the top; the one at [defaultLevel] is the list's own. */
    fun setNavBars(defaultLevel: Int, objects: List<*>) {
        removeAllViews()
        objects.filterIsInstance<CategorySalePageList.Category>().forEachIndexed { level, category ->
            addView(TextView(context).apply {
                text = if (level == 0) category.name else " > ${category.name}"
                setPadding(8, 12, 8, 12)
                if (level != defaultLevel) {
                    setOnClickListener {
                        Router.build("com.torlanix.base.router.args.SalePageListFragment", SalePageListFragmentArgs(category.id).toBundle())
                            .navigate(context)
                    }
                }
            })
        }
    }
}
