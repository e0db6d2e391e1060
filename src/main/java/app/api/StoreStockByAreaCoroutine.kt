package app.api

import app.network.ApiResponseMapper

/**
 * Calls getStoreStockByArea on the CDN service and maps the response.
 */
public class StoreStockByAreaCoroutine(
    private val areaId: Int,
    private val timestamp: Long,
    private val sortOrder: Int
) {
    @Suppress("FunctionName")
    public suspend fun execute(): Any {
        val cdnService = ApiServiceLocator.getCdnService()
        // Arguments are positional; areaId and sortOrder are both Int, so swapping them would
        // still compile.
        val response = cdnService.getStoreStockByArea(
            areaId,
            timestamp,
            sortOrder
        )
        return ApiResponseMapper.map(response)
    }
}
