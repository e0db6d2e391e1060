/*
 * Builds a vertical view in code, a black 18sp title over one text block, and setModule fills both
 * from a CMS module.
 */
package c7

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import x6.CmsModuleItem

/** The recommendations module: its title and the products recommended, one a line. */
class CmsRecommendView(context: Context) : LinearLayout(context) {
    private val title = TextView(context).apply { textSize = 18f; setTextColor(Color.BLACK) }
    private val products = TextView(context)

    init {
        orientation = VERTICAL
        // 12dp turned into pixels by screen density; at density 2.0 this gives 24px on each side.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(title)
        addView(products)
        // Fills the parent's width and wraps its content's height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setModule(module: CmsModuleItem) {
        // The title comes from the module's nested title object; the product lines are its text as
        // given.
        title.text = module.title.title
        products.text = module.text
    }
}
