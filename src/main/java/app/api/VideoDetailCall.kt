/*
 * Fetches a video's detail on the IO dispatcher and returns the web API result directly, without
 * ApiResponseMapper.
 */
package app.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoDetailCall(
    private val videoId: Int,
) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        ApiServiceLocator.getWebApiService().getVideoDetail(videoId)
    }
}
