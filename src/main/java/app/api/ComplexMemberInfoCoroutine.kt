/*
 * Wraps one suspend call that asks the web API service for a member's complex info, then returns
 * the raw response after ApiResponseMapper maps it.
 */
package app.api

import app.network.ApiResponseMapper

/**
 * Calls getComplexMemberInfo on the web API service and maps the response.
 */
public class ComplexMemberInfoCoroutine(
    private val memberId: Int,
    private val getMemberDetail: Boolean,
    private val getMembershipCard: Boolean
) {
    @Suppress("FunctionName")
    public suspend fun execute(): Any {
        val webApiService = ApiServiceLocator.getWebApiService()
        // Arguments are positional and both flags are Boolean, so swapping them would still
        // compile.
        val response = webApiService.getComplexMemberInfo(
            memberId,
            getMemberDetail,
            getMembershipCard
        )
        return ApiResponseMapper.map(response)
    }
}
