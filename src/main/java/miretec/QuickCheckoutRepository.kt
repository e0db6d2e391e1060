package miretec

import app.api.ApiServiceLocator
import app.quickcheckout.QuickCheckoutOrderInfo

/** The quick checkout's data: [requestBodyParam] names the order that the payment request pays. */
class QuickCheckoutRepository {
    var requestBodyParam: String = ""

    /** The order [orderId] of the cart session [sessionId], opened from [source]; a refusal throws. */
    suspend fun fetchOrderInfo(orderId: String, sessionId: String, source: String): QuickCheckoutOrderInfo {
        val answer = ApiServiceLocator.getWebApiService().getQuickCheckoutOrderInfo(orderId, sessionId, source)
        return answer.data ?: throw IllegalStateException("${answer.returnCode}: ${answer.message}")
    }

    /** Whether the member's PXPay account pays this order through PXPay Plus (PXPay then upgrades itself). */
    suspend fun isPxPayPlusUpgradeRequired(): Boolean {
        val answer = ApiServiceLocator.getWebApiService().isPxPayPlusUpgradeRequired(requestBodyParam)
        return answer.data ?: throw IllegalStateException("${answer.returnCode}: ${answer.message}")
    }
}
