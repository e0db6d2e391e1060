package app.quickcheckout

import com.squareup.moshi.Json
import java.math.BigDecimal

/** A quick checkout order as the popup shows it (webapi/QuickCheckout/GetOrderInfo). */
data class QuickCheckoutOrderInfo(
    @Json(name = "ReceiverName") val receiverName: String = "",
    @Json(name = "ReceiverPhone") val receiverPhone: String = "",
    @Json(name = "ReceiverAddress") val receiverAddress: String = "",
    @Json(name = "PayInfo") val payInfo: PayInfo = PayInfo(),
    @Json(name = "Memo") val memo: String = "",
    @Json(name = "Coupon") val coupon: BigDecimal = BigDecimal.ZERO,
    @Json(name = "PointDiscount") val pointDiscount: BigDecimal = BigDecimal.ZERO,
    @Json(name = "PromotionName") val promotionName: String = "",
    @Json(name = "PromotionDiscount") val promotionDiscount: BigDecimal = BigDecimal.ZERO,
    @Json(name = "PromotionEnabled") val promotionEnabled: Boolean = false,
    @Json(name = "ExtraFee") val extraFee: BigDecimal = BigDecimal.ZERO,
    @Json(name = "Shipping") val shipping: BigDecimal = BigDecimal.ZERO,
    @Json(name = "Total") val total: BigDecimal = BigDecimal.ZERO,
    @Json(name = "UnsupportedAction") val unsupportedAction: UnsupportedAction = UnsupportedAction(),
    @Json(name = "Contract") val contract: QuickCheckoutContract? = null,
    @Json(name = "OrderNote") val orderNote: String = "",
) {
    /** The pay type ([type], a StatisticsTypeDef value) and its name. */
    data class PayInfo(
        @Json(name = "DisplayName") val displayName: String = "",
        @Json(name = "Type") val type: String = "",
    )

    /** The notice that the app can't pay this order (shown unless [hidden]). */
    data class UnsupportedAction(
        @Json(name = "Hidden") val hidden: Boolean = true,
        @Json(name = "Text") val text: String = "",
    )
}
