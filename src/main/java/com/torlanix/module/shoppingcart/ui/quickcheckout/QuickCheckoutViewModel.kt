/*
 * Drives a quick checkout screen through LiveData fields that the screen observes for loading,
 * button, popup, payment and price state. requestPaymentUrl locks the UI, sends the repository's
 * request body on the IO dispatcher, then routes the returned code to one LiveData: the payment
 * URL, an error wrapper or a popup state that pairs a message with a QuickCheckoutAction. On every
 * path, loading ends and all buttons are enabled again. getStatisticsType separately resolves app
 * info from a statistics type or from the current pay info.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.px.QuickCheckoutPaymentReturnCode
import com.torlanix.data.model.px.QuickCheckoutRequestBody
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import statistics.AppInfo
import statistics.PaymentTypeMapper
import java.math.BigDecimal
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reporting.ErrorReporter
import app.api.requestQuickCheckoutPayment
import miretec.ContractWrapper
import miretec.CouponDetailView
import miretec.MethodUnsupportedAction
import miretec.ProductCartQtyWrapper
import miretec.QuickCheckoutRepository

/**
 * The repository defaults to a new instance, so a caller can pass in a different source of the
 * request body.
 */
class QuickCheckoutViewModel(val quickCheckoutRepo: QuickCheckoutRepository = QuickCheckoutRepository()) :
    ViewModel() {
    /**
     * JvmName renames the generated getter, which would otherwise clash on the JVM with the
     * explicit getLoadingStatus() below, since both have the same signature; the same holds for
     * the other two renamed getters.
     */
    @get:JvmName("loadingStatusLiveData")
    val loadingStatus by lazy { MutableLiveData<Boolean>()}
    @get:JvmName("buttonClickableStatusLiveData")
    val buttonClickableStatus by lazy { MutableLiveData<ButtonClickableStatus>()}
    /**
     * Fields built with a plain lazy rather than a "by" delegate are Lazy holders; reading .value
     * creates the MutableLiveData on first access.
     */
    private val allowInstalmentInfo = lazy { MutableLiveData<Boolean>()}
    val payInfoLiveData by lazy { MutableLiveData<PayInfo>()}
    private val walletErrorType = lazy { MutableLiveData<String>() }
    private val o2oStoreDetailBinding = lazy { MutableLiveData<O2oStoreDetailBinding>() }
    private val o2oStoreDetailHeaderBinding = lazy { MutableLiveData<O2oStoreDetailHeaderBinding>() }
    private val creditCardAddFragment = lazy { MutableLiveData<CreditCardAddFragment>() }
    val promotionInfoLiveData by lazy { MutableLiveData<PromotionInfo>() }
    val receiverInfoLiveData by lazy { MutableLiveData<ReceiverInfo>() }
    private val o2oStoreDetailGalleryBinding = lazy { MutableLiveData<O2oStoreDetailGalleryBinding>() }
    private val cardAction = lazy{ MutableLiveData<Boolean>()}
    private val payOfflineState = lazy{ MutableLiveData<Boolean>()}
    private val paymentUrlLiveData = lazy { MutableLiveData<String>() }
    private val blurLoginClickListener = lazy { MutableLiveData<Boolean>() }
    @get:JvmName("popupStateLiveData")
    val popupState by lazy { MutableLiveData<MireTecState>() }
    private val blurDismissListener = lazy { MutableLiveData<Unit>() }
    private val errorMessage = lazy { MutableLiveData<ProductCartQtyWrapper>() }
    private val liveData = lazy { MutableLiveData<Unit>() }
    val memoLiveData by lazy { MutableLiveData<String>() }
    val couponLiveData by lazy { MutableLiveData<BigDecimal>() }
    val pointDiscountLiveData by lazy { MutableLiveData<BigDecimal>() }
    val extraFeeLiveData by lazy { MutableLiveData<BigDecimal>() }
    val shippingLiveData by lazy { MutableLiveData<BigDecimal>() }
    val totalLiveData by lazy { MutableLiveData<BigDecimal>() }
    val unsupportedActionLiveData by lazy { MutableLiveData<MethodUnsupportedAction>() }
    val contractLiveData by lazy { MutableLiveData<ContractWrapper>() }
    val orderNoteLiveData by lazy { MutableLiveData<String>() }
    val appNotInstalledLiveData by lazy { MutableLiveData<CouponDetailView>() }

    // Falls back to the type of the current pay info when no type is given.
    fun getStatisticsType(type: StatisticsTypeDef?) : AppInfo? {
        // With type null, the type comes from the pay info's type string; if pay info is unset or
        // the string is not recognised, statisticType is null.
        val statisticType = type ?: StatisticsTypeDef.from(payInfoLiveData.value?.type)
        val appInfo = statisticType?.let {
            PaymentTypeMapper.invoke(it)
        }
        // A null at any step yields null rather than an exception.
        return appInfo?.let { AppConfig.getAppInfo(it) }
    }

    fun getButtonClickableStatus() = buttonClickableStatus
    fun getLoadingStatus() = loadingStatus
    fun getPopupState() = popupState
    /**
     * Returns the LiveData holder itself, created on first call, not the URL string it carries.
     */
    fun getPaymentUrl() = paymentUrlLiveData.value
    fun getErrorMessage() = errorMessage.value

    data class PayInfo(
        val displayName: String,
        val type: String
    )

    data class ReceiverInfo(
        val name: String,
        val phone: String,
        val address: String
    )

    data class PromotionInfo(
        val promotionCode: String,
        val discount: BigDecimal,
        val hasPromotionCodeDiscount: Boolean
    )

    data class ButtonClickableStatus(
        val initButtonClickable: Boolean,
        val payButtonClickable: Boolean,
        val confirmButtonClickable: Boolean
    )


    /**
     * Paired with a message in MireTecState to name the follow-up step for a popup.
     */
    enum class QuickCheckoutAction {
        DismissPopup,
        SelectRetailStore,
        Checkout,
        GoToHome,
        GoToTelriNexList,
        GoToShoppingCart,
        Nothing
    }

    fun requestPaymentUrl() {
        viewModelScope.launch {
            try {
                // postValue delivers on the main thread, and if several posts land before it runs,
                // observers see only the last value.
                getLoadingStatus()?.postValue(true)
                // All three buttons are disabled to block repeat taps while the request runs; the
                // finally block enables them again.
                getButtonClickableStatus()?.postValue(ButtonClickableStatus(false,false,false))
                val requestParam = QuickCheckoutRequestBody(quickCheckoutRepo.requestBodyParam)
                // The request runs on IO so the main thread is not blocked, and the coroutine then
                // resumes on viewModelScope's dispatcher.
                val returnBody = withContext(Dispatchers.IO){
                    requestQuickCheckoutPayment(requestParam)
                }
                // A missing message becomes an empty string in the popup states below.
                val returnMsg = returnBody.message ?: ""
                // Each code posts to one LiveData: for example API7004 shows the message with
                // SelectRetailStore, while a code outside the listed ones posts a null message
                // with DismissPopup.
                when (QuickCheckoutPaymentReturnCode.from(returnBody.returnCode)){
                    // A missing URL is posted as an empty string rather than skipped.
                    QuickCheckoutPaymentReturnCode.API0009 -> paymentUrlLiveData.value?.postValue(
                        returnBody.data?.appPaymentUrl ?: ""
                    )
                    QuickCheckoutPaymentReturnCode.API7001 -> getPopupState()?.postValue(
                        MireTecState(returnMsg, QuickCheckoutAction.GoToShoppingCart)
                    )
                    QuickCheckoutPaymentReturnCode.API7002 -> errorMessage.value?.postValue(
                        ProductCartQtyWrapper(returnMsg)
                    )
                    QuickCheckoutPaymentReturnCode.API7003 -> getPopupState()?.postValue(
                        MireTecState(returnMsg, QuickCheckoutAction.Nothing)
                    )
                    QuickCheckoutPaymentReturnCode.API7004 -> getPopupState()?.postValue(
                        MireTecState(returnMsg, QuickCheckoutAction.SelectRetailStore)
                    )
                    else -> getPopupState()?.postValue(
                        MireTecState(null, QuickCheckoutAction.DismissPopup)
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it ends the coroutine instead of being reported as
                // an error.
                throw e
            } catch (e: Throwable) {
                // Any other throwable is reported and turned into a popup with no message and the
                // Nothing action.
                ErrorReporter.report(e)
                getPopupState()?.postValue(
                    MireTecState(null, QuickCheckoutAction.Nothing)
                )
            } finally {
                // Runs on success, failure and cancellation, so the UI is unlocked on every path.
                getLoadingStatus()?.postValue(false)
                getButtonClickableStatus()?.postValue(ButtonClickableStatus(true,true,true))
            }
        }

    }

}
