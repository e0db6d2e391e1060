/*
 * Drives a coupon detail screen that lists the coupon's products. It loads the member's collection
 * ids and the coupon detail through Rx, turns them into a Coupon with the helper, and passes that
 * to an optional view. From there it either collects the coupon automatically or fetches product
 * categories and then product pages. Three failure flags feed updateCollectState, which hides the
 * content while any flag is set. After a collect, the data is reloaded and passed back into
 * onCouponLoaded with both product fetching and auto-collect turned off. Rx subscriptions go into
 * the shared disposable helper, and sharing runs as a coroutine on the IO dispatcher.
 */
package app.coupon.product

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.camera.core.s1_2
import app.api.callApi
import common.CommonStrings
import app.config.convert
import app.coupon.model.Coupon
import app.coupon.wiring.ProductListTransform
import app.coupon.wiring.ShopStatusMapper
import app.date.DateTimeValue
import app.ecoupon.ECouponType
import app.main.ui.AppContextHolder
import app.product.CouponItemData
import rxutil.DisposableHelper
import app.shortlink.ShortLinkRequest
import app.shortlink.UtmParams
import app.shortlink.createShortLink
import app.tools.AppTools
import com.torlanix.base.config.DiscountType
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CouponHelper
import com.torlanix.module.coupon.service.CouponRepository
import com.torlanix.module.coupon.service.GetCouponDetailException
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pagelink.ShareBuilder
import java.math.BigDecimal
import java.util.Date
import java.util.Locale

/**
 * eCouponId and memberId fix which coupon and member every request here uses. The source string
 * picks view branches: cart and point-exchange sources get the empty view.
 */
class CouponProductPresenter(
        private val manager: CouponHelper,
        private val compositeDisposableHelper: DisposableHelper,
        private val source: String?,
        val eCouponId: Long,
        val memberId: Long,
        val repo: CouponRepository) {

    /**
     * Each failure flag is set when its request fails and cleared when it succeeds;
     * updateCollectState reads all three together.
     */
    private var hasDetailFailed = false
    private var hasProductFailed = false
    var hasCouponFailed = false

    var view: CouponProductView? = null
    /**
     * This placeholder, with PRE_LOAD status, stays until the first detail load replaces it.
     * loadProducts reads the coupon field, so a product page that arrives earlier is judged
     * against the placeholder.
     */
    var coupon: Coupon = Coupon(Coupon.Builder().apply { status = Coupon.Status.PRE_LOAD })
    /**
     * Parent Job for share coroutines, created on the first share.
     */
    private val ioJob by lazy { Job() }

    /**
     * Used by the initial load with fetchProducts true, and by the collect path with both booleans
     * false, so a collect never triggers another collect or refetches the categories.
     */
    private fun onCouponLoaded(data: CouponData, fetchProducts: Boolean, autoCollect: Boolean) {
        val newCoupon = manager.toCoupon(data.eCouponDetail, data.eCouponMemberECouponStatusList, Date(), source, null, null, data.memberCollectionIds)
        // For gift coupons the collect button state is set before the coupon field is replaced.
        if ("gift".equals(newCoupon.customType, ignoreCase = true)) {
            view?.setCollectButtonEnabled(newCoupon.isCollectButtonEnabled)
        }
        coupon = newCoupon
        view?.showCouponInfo(coupon)
        // The retry view is shown for a code-like type (promo code, CODE or voucher) that is not
        // hidden and not used up, unless the source is the shopping cart.
        if (!CouponHelper.isHiddenType(newCoupon.type) && !newCoupon.isUsedUp &&
                newCoupon.type.let { CouponHelper.isPromoCodeType(it) || it.lowercase(Locale.getDefault()) == ECouponType.CODE.typeDef || CouponHelper.isVoucherType(it) }
                && source != "arg_from_shopping_cart_ecoupon") {
            view?.showRetryView()
        }
        if (source == "arg_from_shopping_cart_ecoupon" || source == "arg_from_point_exchange") {
            view?.showEmptyView()
        } else {
            view?.showCoupon(coupon)
        }
        if (autoCollect) {
            val status = newCoupon.status
            // A normal coupon is collected unless it is already COLLECTED. A first-download coupon
            // is also skipped when it is BEFORE_USE_TIME or AFTER_COLLECT_TIME. For example, a
            // first-download coupon in AFTER_COLLECT_TIME is not collected, while a normal one in
            // that state is.
            if (status != Coupon.Status.COLLECTED && !newCoupon.isFirstDownload ||
                (newCoupon.isFirstDownload && status != Coupon.Status.BEFORE_USE_TIME &&
                        status != Coupon.Status.AFTER_COLLECT_TIME && status != Coupon.Status.COLLECTED)) {
                // A set first-download flag is cleared instead of collecting, and nothing else is shown
                if (newCoupon.isFirstDownload && repo.preferences.prefs.sharedPreferences.getBoolean("com.ecoupon.is.firstdownload.can.auto.draw", false)) {
                    // commit writes the flag synchronously, so on the next load of a
                    // first-download coupon the preference is false and it takes the collectCoupon
                    // branch.
                    val editor = repo.preferences.prefs.sharedPreferences.edit()
                    editor.putBoolean("com.ecoupon.is.firstdownload.can.auto.draw", false)
                    editor.commit()
                    return
                } else {
                    collectCoupon(newCoupon)
                }
            }
        }
        // A coupon that can still be collected shows its usage and an empty category instead of
        // products. Categories are fetched only when fetchProducts is set.
        if (isAutoCollectable(newCoupon)) {
            view?.showCouponUsage(newCoupon)
            view?.showEmptyCategory()
            view?.showContent()
        } else if (fetchProducts) {
            view?.dismissDialog()
            // The category list passes through the shop status mapper, and an empty result becomes
            // an empty list. CategoryListHandler then chains the follow-up work that
            // CouponReloadHandler and CouponErrorHandler receive.
            compositeDisposableHelper.add(callApi(TorlaNixApiClient.instance.eCouponService.getECouponProductCategoryList(repo.shopId, eCouponId, AppTools.getInstance(AppContextHolder.context).getRegionId()))
                    .doOnError(repo.statusRepository.errorLogger)
                    .map(ShopStatusMapper.instance)
                    .single(emptyList())
                    .flatMap(CategoryListHandler(this)).subscribe(CouponReloadHandler(this), CouponErrorHandler(this)))
        }
    }

    /**
     * The bottom button of a collectable coupon: a points coupon is exchanged on its detail screen,
     * any other is collected here.
     */
    fun handleBottomButton(coupon: Coupon) {
        // Only a positive point cost leads to the gift coupon screen; zero or a negative cost
        // collects directly.
        if (coupon.exchangePoint.signum() > 0) {
            view?.navigateToGiftCoupon(true)
        } else {
            collectCoupon(coupon)
        }
    }

    fun collectCoupon(coupon: Coupon) {
        view?.showCollectLoading()
        // If convert returns null for the custom type, the collect request uses the ECOUPON
        // discount type.
        val type = convert(coupon.customType) ?: DiscountType.ECOUPON
        compositeDisposableHelper.add(repo.requestCollect(eCouponId, coupon.isFirstDownload, type)
                .flatMapSingle {
                    // A non-empty string from the collect request becomes the title; an empty
                    // string leaves the title unchanged.
                    if ("" != it) {
                        view?.showTitle(it)
                    }
                    // Fresh CouponData is built from the same Single that loadCoupon starts with,
                    // mapped through MemberCollectionIdsMapper, so the view reflects the coupon's
                    // state after collecting.
                    Single.create(s1_2(repo))
                            .flatMap(MemberCollectionIdsMapper(this))
                }.subscribe({
            onCouponLoaded(it, fetchProducts = false, autoCollect = false)
            view?.showCollectSuccess()
            view?.hideCollectLoading()
            view?.showContent()
        }, {
            // Only collect errors are reported to the user; any other error just ends the loading
            // state.
            if (it is CollectCouponException) {
                view?.showCollectError(it)
            }
            view?.hideCollectLoading()
            view?.showContent()
        }))
    }

    @VisibleForTesting
    fun updateCollectState() {
        // Any one failure hides everything. For example, a detail that loaded with products that
        // failed still hides the content until a product load succeeds.
        if (hasDetailFailed || hasCouponFailed || hasProductFailed) {
            view?.hideContent()
            return
        }
        view?.refreshUi()
    }

    /** Loads the coupon again, without collecting it. */
    fun refresh() = loadCoupon(false)

    fun loadCoupon(autoCollect: Boolean) {
        view?.dismissDialog()
        // Collection ids are shown before the detail request starts, and the detail is mapped
        // together with them into CouponData.
        compositeDisposableHelper.add(Single.create(s1_2(repo))
                .flatMap {
                    view?.showMemberCollectionIds(it)
                    repo.getECouponDetail(eCouponId, memberId).flatMap(ECouponDetailMapper(this, it))
                }
                .subscribe({
                    hasDetailFailed = false
                    updateCollectState()
                    onCouponLoaded(it, fetchProducts = true, autoCollect = autoCollect)
                }, {
                    // An EMPTY detail counts as success for the flag and shows the no-data view.
                    // MESSAGE only shows the text and leaves the flag as it was, so an earlier
                    // failure still hides the content. Every other error sets the flag.
                    if (it is GetCouponDetailException && it.type == GetCouponDetailException.Type.EMPTY) {
                        hasDetailFailed = false
                        updateCollectState()
                        view?.showNoData()
                    } else if (it is GetCouponDetailException) {
                        if (it.type == GetCouponDetailException.Type.MESSAGE) {
                            view?.showMessage(it.errorMessage.orEmpty())
                        } else {
                            hasDetailFailed = true
                            updateCollectState()
                        }
                    } else {
                        hasDetailFailed = true
                        updateCollectState()
                    }
                    // Runs in every error branch, so the loading state always ends.
                    view?.showContent()
                }))
    }

    fun loadProducts(categoryId: Int, startIndex: Int, pageSize: Int, showEmpty: Boolean) {
        view?.dismissDialog()
        // The subscription is registered through also, so it is disposed with the others.
        callApi(TorlaNixApiClient.instance.eCouponService.getECouponProductList(repo.shopId, eCouponId, categoryId, startIndex, pageSize, AppTools.getInstance(AppContextHolder.context).getRegionId()))
                .doOnError(repo.statusRepository.errorLogger)
                .map(ProductListTransform.instance)
                .subscribe({ productList ->
                    val productItems = if (productList?.productList == null) {
                        // A missing response or a missing list both give an empty page.
                        emptyList()
                    } else {
                        productList.productList!!.map {
                            it.run {
                                // Nullable fields get fixed defaults: Price display type, zero
                                // pair price and points, and empty tags and promotions. The limit
                                // quantity flag is always false, and isNoInventory comes from
                                // enableIsComingSoon.
                                CouponItemData(
                                        id = salePageId,
                                        title = title,
                                        price = price,
                                        supportLimitQuantity = false,
                                        picList = picList,
                                        picUrl = picUrl,
                                        suggestPrice = suggestPrice,
                                        isSoldOut = isSoldOut,
                                        soldOutActionType = soldOutActionType,
                                        priceDisplayType = priceDisplayType
                                                ?: PriceDisplayType.Price,
                                        pairsPrice = pairsPrice ?: BigDecimal.ZERO,
                                        pairsPoints = pairsPoints ?: 0,
                                        displayTags = displayTags ?: emptyList(),
                                        promotionPriceList = promotionPriceList?.map { PricePromotion.from(it) }
                                                ?: emptyList(),
                                        isRestricted = isRestricted,
                                        sellingStartDateTime = DateTimeValue(sellingStartDateTime),
                                        listingStartDateTime = DateTimeValue(listingStartDateTime),
                                        isShowSellingStartDateTime = isShowSellingStartDateTime,
                                        isNoInventory = enableIsComingSoon,
                                )
                            }
                        }
                    }
                    // Products are shown only when the page is non-empty or showEmpty is set, and
                    // the coupon is not still collectable. For example, an empty page with
                    // showEmpty false shows the coupon usage instead.
                    if ((productItems.isNotEmpty() || showEmpty) && !isAutoCollectable(coupon)) {
                        view?.showProductList(productItems, showEmpty)
                    } else {
                        view?.showCouponUsage(coupon)
                    }
                    // A missing total is shown as 0.
                    view?.showCouponCount(productList?.totalCount ?: 0)
                    hasProductFailed = false
                    updateCollectState()
                    view?.showContent()
                }, {
                    hasProductFailed = true
                    updateCollectState()
                    view?.showContent()
                }).also {
                    compositeDisposableHelper.add(it)
                }
    }

    fun triggerShare(context: Context, description: String, link: String, couponId: Long) {
        view?.showCollectDialog()
        // The scope uses the lazy Job, and the short link request runs on IO.
        CoroutineScope(ioJob + Dispatchers.IO).launch {
            try {
                // The campaign is the coupon detail string followed by the id, so coupon 42 gives
                // the detail string plus "[-42]".
                val shortLink = createShortLink(ShortLinkRequest(link, context.let {
                    UtmParams(
                            source = it.getString(CommonStrings.fa_utm_app_sharing),
                            medium = it.getString(CommonStrings.fa_utm_cpc),
                            campaign = it.getString(CommonStrings.fa_coupon_detail) + "[-$couponId]",
                    )
                }))
                // View updates and the share start run on Main after the link is created.
                withContext(Dispatchers.Main) {
                    view?.hideCollectDialog()
                    ShareBuilder.Builder().apply {
                        this.title = description
                        this.link = shortLink
                    }.build().let {
                        it.start(context)
                    }
                }
            } catch (e: Exception) {
                // Sharing is skipped when the short link cannot be created
                withContext(Dispatchers.Main) {
                    view?.hideCollectDialog()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun isAutoCollectable(coupon: Coupon): Boolean {
            return coupon.isCollectable && !coupon.isCollected
        }
    }

    /**
     * Holds the detail, the member status list and the collection ids that onCouponLoaded passes
     * to CouponHelper.toCoupon.
     */
    class CouponData(
            val eCouponDetail: ECouponDetail,
            val eCouponMemberECouponStatusList: ECouponMemberECouponStatusList,
            val memberCollectionIds: List<String>,
    )
}
