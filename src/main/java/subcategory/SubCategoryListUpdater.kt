package subcategory

/** Puts a new list of sub-categories into [list]. */
class SubCategoryListUpdater(private val list: SubCategoryList) : (List<SubCategoryWrapper>) -> Unit {
    override fun invoke(wrappers: List<SubCategoryWrapper>) = list.update(wrappers)
}
