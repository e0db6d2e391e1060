/*
 * Drives the coupon detail screen. loadDetail zips five requests (detail, member status, loyalty
 * points, refund-exchange flag, locations), passes the result through three flatMap stages into a
 * DetailBundle, stores it in detail and shows a Coupon mapped from it. collect, refund and
 * exchangePoint each call an eCouponService endpoint scheduled through RxHelper, map the reply and
 * answer with dialogs or view states; refund and exchangePoint show the loading view first. Every
 * subscription is added to disposables. getPoints and isExchangeable read the stored bundle, so
 * they need a successful loadDetail first.
 */
package app.coupon.detail

import android.content.Context
import android.view.View
import androidx.camera.core.s1_2
import app.callbacks.CouponCallbacks
import app.common.ErrorPair
import com.torlanix.R
import app.coupon.dialog.CollectSuccessDialog
import app.coupon.dialog.ExchangeSuccessDialog
import app.coupon.model.Coupon
import app.coupon.model.ExchangeResult
import app.coupon.type.CouponKind
import app.coupon.wiring.DisplayResultMapper
import app.coupon.wiring.ExchangeResultMapping
import app.coupon.wiring.LoyaltyPointsMapping
import app.coupon.wiring.RefundEnabledMapper
import app.coupon.wiring.RefundEnabledMapping
import app.coupon.wiring.RefundResultMapping
import app.dialogs.AlertHelper
import app.main.ui.MappedFunction
import app.main.ui.MemberCouponMapFunction
import app.main.ui.VipSettingsMapFunction
import rxutil.DisposableHelper
import app.rx.RxHelper
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.CouponScope
import com.torlanix.base.config.FeatureConfig
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.data.model.newo2o.RefundECouponExchangePointEnabled
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CouponHelper
import com.torlanix.module.coupon.service.CouponRepository
import com.torlanix.module.coupon.service.ExchangeCouponException
import com.torlanix.module.coupon.service.GetCouponDetailException
import com.torlanix.module.coupon.service.MemberCouponSetupMapping
import com.torlanix.retrofit.TorlaNixApiClient
import nav.AppNavigator
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.subscribers.DisposableSubscriber
import java.math.BigDecimal
import java.util.Date
import java.util.Locale

/**
 * couponId and storeId select the coupon for both the detail and status queries, and from is
 * passed into toCoupon. appConfig may be null, in which case HasNormalCouponFilter skips the
 * normal-coupon fetch.
 */
class CouponDetailPresenter(
    val context: Context,
    val view: CouponDetailView,
    val disposables: DisposableHelper,
    val couponMapper: CouponHelper,
    val couponId: Long,
    val storeId: Long,
    val from: String?,
    val couponService: CouponRepository,
    val appConfig: FeatureConfig?
) : CallbackHolder {

    /**
     * Null until loadDetail first succeeds, and each later successful load replaces it; the
     * getters below read it through !!.
     */
    var detail: DetailBundle? = null

    /**
     * Called before a successful load, the !! throws NullPointerException; afterwards it returns
     * whatever points the bundle holds, which may itself be null.
     */
    override fun getPoints(): BigDecimal? {
        return detail!!.points
    }

    override fun isExchangeable(): Boolean? {
        return detail!!.exchangeable
    }

    /**
     * Collects the coupon for this member using the guid kept in preferences and the service's
     * sourceType. Unlike refund and exchange, it shows no loading view; success opens
     * CollectSuccessDialog with the server message and the coupon's end time.
     */
    override fun collect(coupon: Coupon) {
        val eCouponId = coupon.eCouponId
        val api = couponService.api
        val guid = couponService.preferences.getString("com.torlanix.app.guid")
        val sourceType = couponService.sourceType
        val disposable = RxHelper.schedule(
            TorlaNixApiClient.instance.eCouponService.setMemberECouponByECouponId(eCouponId, guid, sourceType, "All")
        )
            .doOnError(api.errorHandler)
            .map(MemberCouponMapFunction(MemberCouponSetupMapping, 1))
            .subscribeWith(
                object : DisposableSubscriber<MemberCouponSetupReturnData>() {
                    override fun onNext(memberCouponSetupReturnData: MemberCouponSetupReturnData) {
                        val message = memberCouponSetupReturnData.message
                        val listener = CollectSuccessListener(view, message)
                        CollectSuccessDialog(view.context, coupon.endDateTime.timeLong, false, listener).show()
                    }

                    override fun onComplete() {}

                    // A CollectCouponException's own errorMessage is shown when it is non-null and
                    // non-empty; a null or empty message, and any other error type, fall back to
                    // the generic failure string.
                    override fun onError(t: Throwable) {
                        if (t is CollectCouponException) {
                            val tx = t
                            val message = if (tx.errorMessage != null && !tx.errorMessage!!.isEmpty()) {
                                tx.errorMessage
                            } else {
                                context.getString(R.string.ecoupon_get_fail_title)
                            }
                            AlertHelper.show(view.context, message, null)
                        } else {
                            val message = context.getString(R.string.ecoupon_get_fail_title) ?: ""
                            AlertHelper.show(view.context, message, null)
                        }
                    }
                }
            )
        disposables.add(disposable)
    }

    override fun refund(coupon: Coupon) {
        view.addViewToLinearLayout(view.loadingView)
        // Precondition: memberCouponId must be set, or !! throws; a successful exchangePoint sets
        // it on the same Coupon object.
        val memberCouponId: Long = coupon.memberCouponId!!
        val callback = object : CouponCallbacks.RefundCallback() {}
        val api = couponService.api
        val eCouponService = TorlaNixApiClient.instance.eCouponService
        val memberKey = api.memberKey
        val disposable = RxHelper.schedule(
            eCouponService.refundECouponExchangePoint(couponService.shopId, memberCouponId, memberKey)
        )
            .doOnError(api.errorHandler)
            .flatMapCompletable(VipSettingsMapFunction(RefundResultMapping, 1))
            .subscribeWith(RefundObserver(callback))
        disposables.add(disposable)
    }

    /**
     * couponOtherType travels as its string form, both to the API and into the success handler,
     * which converts it back.
     */
    override fun exchangePoint(coupon: Coupon, couponOtherType: CouponHelper.OtherType) {
        view.addViewToLinearLayout(view.loadingView)
        val couponOtherTypeString = couponOtherType.toString()
        val ExchangeStoreId: Int?
        val OuterLocationCode: String?
        val LocationName: String?
        val exchangeLocation = coupon.exchangeLocation
        // Without an exchange location, store id, outer code and name are all sent as null. With
        // one, a store id that is null, 0 or below is still sent as null, while 12 is sent as 12.
        if (exchangeLocation != null) {
            OuterLocationCode = exchangeLocation.outerLocationCode
            LocationName = exchangeLocation.name
            val exchangeStoreId = coupon.exchangeStoreId
            if (exchangeStoreId == null || exchangeStoreId <= 0) {
                ExchangeStoreId = null
            } else {
                ExchangeStoreId = exchangeStoreId
            }
        } else {
            ExchangeStoreId = null
            OuterLocationCode = null
            LocationName = null
        }
        val exchangeCouponId = coupon.exchangeCouponId
        val callback = object : CouponCallbacks.ExchangeCallback() {
            override fun onSuccess(e: ExchangeResult?) {
                // A null result skips the coupon update and the dialog but still hides the loading
                // view.
                if (e != null) {
                    // Storing the new memberCouponId lets a later refund of this coupon pass its
                    // !! check.
                    coupon.memberCouponId = e.memberCouponId
                    // Online and Offline set the two use flags opposite to each other; any other
                    // type leaves both as they were.
                    when (CouponHelper.toOtherType(couponOtherTypeString)) {
                        CouponHelper.OtherType.Online -> {
                            coupon.isOfflineUse = false
                            coupon.isOnlineUse = true
                        }
                        CouponHelper.OtherType.Offline -> {
                            coupon.isOfflineUse = true
                            coupon.isOnlineUse = false
                        }
                        else -> {}
                    }
                    val detailAction =
                        MethodUnsupportedAction(view, e.message, coupon)
                    val successCallback = CollectedCouponCallback(view)
                    val builder = ExchangeSuccessDialog(
                        view.context, coupon, successCallback, detailAction
                    )
                    builder.show()
                }
                view.loadingView.visibility = View.GONE
            }

            // An ExchangeCouponException shows its message and calls view.callback?.onConfirm when
            // dismissed; any other error swaps in the error view. The loading view is hidden
            // either way.
            override fun onError(throwable: Throwable) {
                if (throwable is ExchangeCouponException) {
                    val message = throwable.errorMessage
                    AlertHelper.show(
                        view.context, message
                    ) { _, _ -> view.callback?.onConfirm() }
                } else {
                    view.addViewToLinearLayout(view.errorView)
                }
                view.loadingView.visibility = View.GONE
            }
        }
        val shopId = couponService.shopId
        val api = couponService.api
        val memberKey = api.memberKey
        val flowable = RxHelper.schedule(
            TorlaNixApiClient.instance.eCouponService.exchangePointCoupon(
                shopId,
                exchangeCouponId,
                memberKey,
                ExchangeStoreId,
                OuterLocationCode,
                LocationName,
                couponOtherTypeString
            )
        )
            .doOnError(api.errorHandler)
            .map(DisplayResultMapper(ExchangeResultMapping))
        val disposable = flowable.subscribeWith(ExchangeSubscriber(callback))
        disposables.add(disposable)
    }

    /**
     * Shows the loading view, then builds one DetailBundle from five parallel sources. An empty
     * points stream becomes BigDecimal.ZERO and an empty refund-flag stream becomes enabled, so
     * neither holds up the zip for want of a value.
     */
    override fun loadDetail() {
        view.addViewToLinearLayout(view.loadingView)

        val CustomerId = CouponScope.All
        val detailSource = couponService
            .getECouponDetail(couponId, storeId)
        val status = couponService
            .getECouponStatus(couponId, storeId, CustomerId)
        val api = couponService.api
        val point = RxHelper.schedule(
            TorlaNixApiClientV2.getApiService().getLoyaltyPoints(
                AppConfig.getShopId(),
                null
            )
        )
            .map(
                MappedFunction(
                    LoyaltyPointsMapping,
                    1
                )
            )
            .single(BigDecimal.ZERO)
        val isExchangable = RxHelper.schedule(
            TorlaNixApiClient.instance.webService.getRefundECouponExchangePointEnabled(
                AppConfig.getShopId()
            )
        )
            .doOnError(api.errorHandler)
            .map(
                RefundEnabledMapper(
                    RefundEnabledMapping
                )
            )
            .single(RefundECouponExchangePointEnabled(true))
        val locations = Single.create(
            s1_2(
                couponService
            )
        )

        // zip waits for all five sources and passes the first error from any of them to onError.
        // AllowInstalmentInfo combines the five results, then the three flatMap stages run in
        // order, each receiving what the previous stage emitted; ExchangeLocationFetcher may add
        // the exchange store and HasNormalCouponFilter normal-coupon data.
        val disposable: Disposable = Single.zip(
            detailSource,
            status,
            point,
            isExchangable,
            locations,
            AllowInstalmentInfo(this)
        )
            .flatMap(CreditCardManageViewModel(this, 0))
            .flatMap(ExchangeLocationFetcher(this))
            .flatMap(HasNormalCouponFilter(this))
            .subscribeWith(object : DisposableSingleObserver<DetailBundle>() {

                override fun onSuccess(bundle: DetailBundle) {
                    // Stored before anything else, so getPoints and isExchangeable answer for
                    // actions taken after this load.
                    detail = bundle

                    val coupon: Coupon = couponMapper
                        .toCoupon(
                            bundle.detail,
                            bundle.memberStatus,
                            Date(),
                            from,
                            bundle.namePair.first,
                            bundle.namePair.second,
                            bundle.tags
                        )

                    // Only the first location becomes the exchange location. With a null or empty
                    // list it stays unset, and exchangePoint then sends no location fields.
                    if (detail!!.locations != null && !detail!!.locations!!
                        .isEmpty()
                    ) {
                        coupon.exchangeLocation = detail!!.locations!![0]
                    }
                    coupon.displayCode = detail!!.code

                    view.showCoupon(coupon)

                    if (!CouponHelper.isHiddenType(coupon.typeDef) && !coupon.isInvalid()) {
                        val typeDef = coupon.typeDef
                        if (CouponHelper.isGiftType(typeDef) || typeDef.lowercase(Locale.getDefault()) == CouponKind.CODE.typeDef ||
                            CouponHelper.isFreeType(typeDef)
                        ) {
                            "arg_from_shopping_cart_ecoupon" == from
                        }
                    }
                }

                // EMPTY shows the empty view and stops. MESSAGE shows an alert whose button opens
                // the main screen, then also adds the error view, as every other error does.
                override fun onError(t: Throwable) {
                    if (t is GetCouponDetailException) {
                        val tx: GetCouponDetailException = t
                        if (tx.type === GetCouponDetailException.Type.EMPTY) {
                            view.addViewToLinearLayout(view.emptyView)
                            return
                        } else if (tx.type === GetCouponDetailException.Type.MESSAGE) {
                            AlertHelper.show(
                                view.context, tx.errorMessage
                            ) { _, _ -> AppNavigator.openMain(view.context) }
                        }
                    }
                    view.addViewToLinearLayout(view.errorView)
                }
            })

        disposables.add(disposable)
    }

    /**
     * Accumulates one load's results. detail, namePair and tags are lateinit and are read in
     * onSuccess, so the zip and flatMap stages must set them, or reading them throws
     * UninitializedPropertyAccessException.
     */
    inner class DetailBundle {

        var code: String? = null

        lateinit var detail: ECouponDetail

        var exchangeable: Boolean? = null

        var locations: List<LocationListDataList>? = null

        lateinit var namePair: ErrorPair<String, String>

        var points: BigDecimal? = null

        var memberStatus: ECouponMemberECouponStatusList? = null

        lateinit var tags: List<String>
    }
}
