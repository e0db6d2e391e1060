/*
 * Gets the stock description for one store from the CDN service in a single suspend call and
 * returns it mapped into ApiResult<StoreStockDescription>.
 */
package app.api

import app.network.ApiResponseMapper
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.storestock.StoreStockDescription

/**
 * Calls getStoreStockDescription on the CDN service and maps the response.
 */
public class StoreStockDescriptionCoroutine(
    private val storeId: Int
) {
    @Suppress("FunctionName")
    public suspend fun execute(): ApiResult<StoreStockDescription> {
        // The CDN service is looked up on every execute call, so the instance holds only storeId
        // and can be run again.
        val cdnService = ApiServiceLocator.getCdnService()
        val response = cdnService.getStoreStockDescription(
            storeId
        )
        return ApiResponseMapper.map(response)
    }
}
