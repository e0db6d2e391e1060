package app.api

import app.network.ApiResponseMapper

/**
 * Calls getIsMemberCardForgottenEnable on the web API service and maps the response.
 */
public class IsMemberCardForgottenEnableCoroutine(
    private val memberId: Int
) {
    @Suppress("FunctionName")
    public suspend fun execute(): Any {
        val webApiService = ApiServiceLocator.getWebApiService()
        // Each execute call issues a fresh request; no result is cached between calls on this
        // instance.
        val response = webApiService.getIsMemberCardForgottenEnable(
            memberId
        )
        return ApiResponseMapper.map(response)
    }
}
