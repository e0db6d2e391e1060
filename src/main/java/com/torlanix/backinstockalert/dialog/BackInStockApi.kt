/*
 * Wraps the sale-page real-time service's calls about back-in-stock alerts for the configured
 * shop; each suspend call's ApiResult is unwrapped by checked.
 */
package com.torlanix.backinstockalert.dialog

import app.api.ApiServiceLocator
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.notify.NotifySettings

/** The web API of back-in-stock mail alerts; an answer other than "API0001" is thrown as its message. */
class BackInStockApi {
    private val service get() = ApiServiceLocator.getSalePageRealTimeApi()

    /**
     * On "API0001" the data comes back, and it may still be null; any other code is thrown, with
     * the message or, when there is none, the code itself.
     */
    private fun <T> ApiResult<T>.checked(): T? = if (returnCode == "API0001") data else throw IllegalStateException(message ?: returnCode)

    suspend fun fetchNotifySettings(guid: String?): NotifySettings? = service.getNotifySettings(AppConfig.getShopId(), guid.orEmpty()).checked()

    /**
     * A null memberCode is sent as empty, and a successful answer with no count gives 0.
     */
    suspend fun fetchEmailCount(memberCode: String?): Int = service.getBackInStockEmailCount(AppConfig.getShopId(), memberCode.orEmpty()).checked() ?: 0

    suspend fun updateEmail(guid: String?, email: String) {
        service.updateNotifyEmail(AppConfig.getShopId(), guid.orEmpty(), email).checked()
    }

    suspend fun addAlert(salePageId: Int, skuId: Int, email: String) {
        service.addBackInStockAlert(AppConfig.getShopId(), salePageId, skuId, email).checked()
    }
}
