/*
 * Fetches a member's reward points from webApiService and maps the result through
 * ApiResponseMapper.
 */
package app.api

import app.network.ApiResponseMapper

suspend fun GetMemberRewardPointSuspend(memberId: Int) =
    ApiResponseMapper.map(webApiService.getMemberRewardPoint(memberId))
