package app.api

/**
 * Calls getVIPMemberHashInfo on the web API service and returns its result as is.
 */
public class VipMemberHashInfoCoroutine(
    private val memberId: Int
) {
    @Suppress("FunctionName")
    public suspend fun execute(): Any {
        val webApiService = ApiServiceLocator.getWebApiService()
        // Not passed through ApiResponseMapper; the caller receives the raw service result.
        return webApiService.getVIPMemberHashInfo(
            memberId
        )
    }
}
