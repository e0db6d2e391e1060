/*
 * Asks the web API service, in one suspend call, whether a referee exists for a shop and referee
 * code, and returns the mapped result as IsHasRefereeInfo.
 */
package app.api

import app.network.ApiResponseMapper
import com.torlanix.data.model.referee.IsHasRefereeInfo

/**
 * Calls getIsHasReferee on the web API service and maps the response.
 */
public class IsHasRefereeCoroutine(
    private val shopId: Int,
    private val refereeCode: String,
    private val isSkipCampaign: Boolean
) {
    @Suppress("FunctionName")
    public suspend fun execute(): IsHasRefereeInfo {
        val webApiService = ApiServiceLocator.getWebApiService()
        val response = webApiService.getIsHasReferee(
            shopId,
            refereeCode,
            isSkipCampaign
        )
        // The declared return type makes the mapped value an IsHasRefereeInfo here, while similar
        // member calls return Any.
        return ApiResponseMapper.map(response)
    }
}
