package categoryui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import category.CategoryHeader
import com.torlanix.data.model.category.Category

/** The categories a screen's product list can be narrowed to, shared by the screens of one activity. */
class CategoryViewModel : ViewModel() {
    val categories = MutableLiveData<List<Category>>(emptyList())

    fun setCategories(list: List<Category>) {
        categories.value = list
    }

    companion object {
        /** The header row of [category], its count not known yet. */
        @JvmStatic
        fun toHeader(category: Category): CategoryHeader =
            CategoryHeader(category.id, 0, category.name, category.children.orEmpty())
    }
}
