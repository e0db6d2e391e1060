package sidebar2.item

import com.torlanix.data.model.category.Category

/** A shop category; its sub-categories are the rows it unfolds into. */
class CategoryItem(val category: Category) : SideBarItem(sideBarTitle = category.name) {
    override val viewType: Int = 10

    init {
        nextList = category.children?.mapTo(ArrayList()) { CategoryItem(it) }
    }
}
