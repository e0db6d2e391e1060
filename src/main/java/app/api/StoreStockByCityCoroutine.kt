/*
 * Calls the CDN service's by-city store stock method in one suspend call and returns the response
 * mapped into ApiResult<StoreStockData>.
 */
package app.api

import app.network.ApiResponseMapper
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.storestock.StoreStockData

/**
 * Calls getStoreStockByCity on the CDN service and maps the response.
 */
public class StoreStockByCityCoroutine(
    private val storeId: Int,
    private val timestamp: Long,
    private val sortOrder: Int
) {
    @Suppress("FunctionName")
    public suspend fun execute(): ApiResult<StoreStockData> {
        val cdnService = ApiServiceLocator.getCdnService()
        // storeId and sortOrder share the Int type, so swapping them would compile silently; the
        // order must match the service method.
        val response = cdnService.getStoreStockByCity(
            storeId,
            timestamp,
            sortOrder
        )
        return ApiResponseMapper.map(response)
    }
}
