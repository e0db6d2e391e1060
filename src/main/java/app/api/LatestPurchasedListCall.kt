/*
 * Fetches one page of a member's latest purchased list from the web API on the IO dispatcher and
 * maps the response through ApiResponseMapper.
 */
package app.api

import app.network.ApiResponseMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LatestPurchasedListCall(
    private val memberId: Int,
    private val pageIndex: Int,
) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        ApiResponseMapper.map(
            ApiServiceLocator.getWebApiService()
                .getLatestPurchasedList(memberId, pageIndex)
        )
    }
}
