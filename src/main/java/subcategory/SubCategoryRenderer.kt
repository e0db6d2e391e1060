package subcategory

/** Shows the sub-category bar once there are sub-categories, and hides it when there are none. */
class SubCategoryRenderer(private val controller: SubCategoryController) : (List<SubCategoryWrapper>) -> Unit {
    override fun invoke(wrappers: List<SubCategoryWrapper>) = controller.show(wrappers.isNotEmpty())
}
