/*
 * Sends a prebuilt forgotten-membership-cards request body to the web API service in one suspend
 * call and returns the response as mapped by ApiResponseMapper.
 */
package app.api

import app.network.ApiResponseMapper
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody

/**
 * Calls getForgottenMembershipCards on the web API service and maps the response.
 */
public class ForgottenMembershipCardsCoroutine(
    private val body: ForgottenMembershipCardsRequestBody
) {
    @Suppress("FunctionName")
    public suspend fun execute(): Any {
        // The service is looked up inside execute on each run rather than held by the instance.
        val webApiService = ApiServiceLocator.getWebApiService()
        val response = webApiService.getForgottenMembershipCards(
            body
        )
        return ApiResponseMapper.map(response)
    }
}
