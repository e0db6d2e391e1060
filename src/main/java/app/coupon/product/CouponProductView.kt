package app.coupon.product

import com.torlanix.data.model.category.Category
import com.torlanix.module.coupon.service.CollectCouponException
import app.product.CouponItemData
import app.coupon.model.Coupon

/**
 * The presenter holds this view as nullable, so any call may be skipped when no view is attached.
 */
interface CouponProductView {

    fun hideProgress()

    fun showCategories(categories: List<Category>)

    fun hideContent()

    fun showContent()

    fun showLoading()

    fun showRetryView()

    fun showErrorView()

    fun showEmptyView()

    fun showNoData()

    fun showCouponInfo(coupon: Coupon)

    fun showProductList(items: List<CouponItemData>, isNew: Boolean)

    fun selectCategory(category: Category)

    fun showCollectDialog()

    fun showMessage(message: String)

    fun showTitle(title: String)

    fun navigateBack()

    fun showCollectError(exception: CollectCouponException)

    fun dismissDialog()

    fun showCouponUsage(coupon: Coupon)

    fun setCollectButtonEnabled(enable: Boolean)

    fun showCouponCount(couponCount: Int)

    fun showCoupon(coupon: Coupon)

    fun refreshUi()

    fun showMemberCollectionIds(memberCollectionIds: List<String>)

    /**
     * This is also shown when categories exist but the coupon is auto-collectable.
     */
    fun showEmptyCategory()

    fun hideCollectDialog()

    fun updateProductCount(count: Int)

    fun showCollectMessage(msg: String)

    fun hideCollectLoading()

    fun hideCollectButton()

    fun showCollectSuccess()

    fun showShareIcon()

    fun showProgress()

    fun hideErrorView()

    fun showCollectLoading()

    fun navigateToGiftCoupon(isPointExchange: Boolean)
}
