package app.salepage.list

import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.category.SalePageListFragment
import com.torlanix.nineyirouter.Router
import subcategory.SubCategoryWrapper

/** A picked sub-category opens its own list, in the order this one is in. */
class SubCategoryListener(private val fragment: SalePageListFragment) : (SubCategoryWrapper) -> Unit {
    override fun invoke(category: SubCategoryWrapper) {
        val args = SalePageListFragmentArgs(category.id, orderType = fragment.getPresenter().orderType?.orderType)
        Router.build("com.torlanix.base.router.args.SalePageListFragment", args.toBundle()).navigate(fragment.activity)
    }
}
