/*
 * Takes a loaded category list and preselects the category whose id is 0. It then shows the
 * categories or an empty state and emits that category's id, or 0, for the next loading step.
 */
package app.coupon.product

import com.torlanix.data.model.category.Category
import io.reactivex.Single

class CategoryListHandler(private val presenter: CouponProductPresenter) : Function1<List<Category>, Single<Int>> {
    override fun invoke(categoryList: List<Category>): Single<Int> {
        val firstOrNull = categoryList.firstOrNull { category ->
            category.id == 0
        }
        presenter.view?.apply {
            firstOrNull?.let { category ->
                this.selectCategory(category)
            }
        }
        // Categories are hidden when the list is empty or the coupon is auto-collectable; both
        // branches emit the same id.
        if (categoryList.isNotEmpty() && !CouponProductPresenter.isAutoCollectable(presenter.coupon)) {
            presenter.view?.showCategories(categoryList)
            return Single.just(firstOrNull?.id ?: 0)
        }
        presenter.view?.showEmptyCategory()
        return Single.just(firstOrNull?.id ?: 0)
    }
}
