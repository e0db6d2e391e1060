package subcategory

import android.view.ViewGroup
import androidx.lifecycle.Observer

/** The sub-categories shown in [frame] as [strategy] lays them out; a picked one goes to [listener]. */
class SubCategoryList(private val frame: ViewGroup, private val strategy: SubCategoryStrategy) {
    var listener: ((SubCategoryWrapper) -> Unit)? = null

    fun update(wrappers: List<SubCategoryWrapper>) {
        frame.removeAllViews()
        frame.addView(strategy.createView(wrappers.map { w -> strategy.item(frame, w) { listener?.invoke(it) } }))
    }

    /** Hands each new list of sub-categories to [updater]. */
    class WrapperObserver(private val updater: SubCategoryListUpdater) : Observer<List<SubCategoryWrapper>> {
        override fun onChanged(value: List<SubCategoryWrapper>) = updater(value)
    }
}
