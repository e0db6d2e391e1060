/*
 * Fetches a page of sale pages matched to a cart within a shop. It runs on the IO dispatcher and
 * passes the web API response through ApiResponseMapper.
 */
package app.api

import app.network.ApiResponseMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MatchedCartSalePageListCall(
    private val shopId: Int,
    private val pageIndex: Int,
    private val cartId: String,
) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        ApiResponseMapper.map(
            ApiServiceLocator.getWebApiService()
                .getMatchedCartSalePageList(shopId, pageIndex, cartId)
        )
    }
}
