/*
 * Sends a member's carrier code to the web API on the IO dispatcher and returns the response as
 * mapped by ApiResponseMapper.
 */
package app.api

import app.network.ApiResponseMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertOrUpdateCarrierCodeCall(
    private val memberId: Int,
    private val carrierCode: String,
) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        ApiResponseMapper.map(
            ApiServiceLocator.getWebApiService()
                .insertOrUpdateCarrierCode(memberId, carrierCode)
        )
    }
}
