/*
 * Fetches one page of a shop's videos with a page size the caller chooses, and returns the web API
 * result without ApiResponseMapper.
 */
package app.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoListCall(
    private val shopId: Int,
    private val pageIndex: Int,
    private val pageSize: Int,
) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        ApiServiceLocator.getWebApiService().getVideoList(shopId, pageIndex, pageSize)
    }
}
