package subcategory

/** A sub-category of a category list. */
data class SubCategoryWrapper(val id: Int, val name: String)
