package app.api

import app.network.ApiResponseMapper

/**
 * Calls getStoreStockByCity on the CDN service and maps the response.
 */
public class StoreStockByCityCoroutine(
    private val storeId: Int,
    private val timestamp: Long,
    private val sortOrder: Int
) {
    @Suppress("FunctionName")
    public suspend fun execute(): Any {
        val cdnService = ApiServiceLocator.getCdnService()
        // storeId and sortOrder are both Int and passed by position, so their order must match the
        // service.
        val response = cdnService.getStoreStockByCity(
            storeId,
            timestamp,
            sortOrder
        )
        return ApiResponseMapper.map(response)
    }
}
