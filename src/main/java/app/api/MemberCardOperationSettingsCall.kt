/*
 * Fetches member card operation settings on the IO dispatcher and maps them through
 * ApiResponseMapper; it holds no state, so an instance can be executed repeatedly.
 */
package app.api

import app.network.ApiResponseMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MemberCardOperationSettingsCall {
    suspend fun execute() = withContext(Dispatchers.IO) {
        ApiResponseMapper.map(
            ApiServiceLocator.getWebApiService()
                .getMemberCardOperationSettings()
        )
    }
}
