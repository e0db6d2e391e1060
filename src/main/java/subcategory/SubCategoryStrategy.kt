package subcategory

import android.view.View
import android.widget.TextView

/** How the sub-categories are laid out: a view holding one [item] each. */
abstract class SubCategoryStrategy {
    abstract fun createView(items: List<View>): View

    /** A sub-category's row; a tap hands it to [onPick]. */
    fun item(parent: View, wrapper: SubCategoryWrapper, onPick: (SubCategoryWrapper) -> Unit): View =
        TextView(parent.context).apply {
            text = wrapper.name
            setPadding(32, 24, 32, 24)
            setOnClickListener { onPick(wrapper) }
        }
}
