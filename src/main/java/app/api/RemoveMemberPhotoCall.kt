/*
 * Asks the web API to remove a member's photo on the IO dispatcher and returns the result of
 * ApiResponseMapper.
 */
package app.api

import app.network.ApiResponseMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveMemberPhotoCall(
    private val memberId: Int,
) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        ApiResponseMapper.map(
            ApiServiceLocator.getWebApiService()
                .removeMemberPhoto(memberId)
        )
    }
}
