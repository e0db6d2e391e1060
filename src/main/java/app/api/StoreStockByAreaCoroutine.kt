/*
 * Fetches store stock data for an area from the CDN service in one suspend call and returns it
 * mapped into ApiResult<StoreStockData>.
 */
package app.api

import app.network.ApiResponseMapper
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.storestock.StoreStockData

/**
 * Calls getStoreStockByArea on the CDN service and maps the response.
 */
public class StoreStockByAreaCoroutine(
    private val areaId: Int,
    private val timestamp: Long,
    private val sortOrder: Int
) {
    @Suppress("FunctionName")
    public suspend fun execute(): ApiResult<StoreStockData> {
        // This reads from the CDN service rather than the web API service, looked up on every
        // execute call.
        val cdnService = ApiServiceLocator.getCdnService()
        // areaId and sortOrder are both Int, so only position tells them apart; timestamp is
        // passed through unchecked.
        val response = cdnService.getStoreStockByArea(
            areaId,
            timestamp,
            sortOrder
        )
        return ApiResponseMapper.map(response)
    }
}
