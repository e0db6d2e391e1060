package subcategory

import androidx.lifecycle.Observer

/** Hands each new list of sub-categories to [renderer]. */
class SubCategoryObserver(private val renderer: SubCategoryRenderer) : Observer<List<SubCategoryWrapper>> {
    override fun onChanged(value: List<SubCategoryWrapper>) = renderer(value)
}
