package category

import com.torlanix.data.model.category.Category

/** The category row over a product list: the chosen category, how many products it holds, its sub-categories. */
data class CategoryHeader(
    val categoryId: Int,
    val count: Int,
    val name: String,
    val children: List<Category>,
) {
    companion object {
        @JvmStatic
        fun withCount(header: CategoryHeader, count: Int): CategoryHeader = header.copy(count = count)
    }
}
