/*
 * Fetches member card metadata from the web API on the IO dispatcher and maps it through
 * ApiResponseMapper.
 */
package app.api

import app.network.ApiResponseMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MemberCardMetaCall {

    suspend fun execute() = withContext(Dispatchers.IO) {
        ApiResponseMapper.map(
            ApiServiceLocator.getWebApiService()
                .getMemberCardMeta()
        )
    }
}
