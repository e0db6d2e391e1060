/*
 * Fetches a member's reward point list and passes the response through ApiResponseMapper.
 */
package app.api

import app.network.ApiResponseMapper

suspend fun getRewardPointList(memberId: Int) = ApiResponseMapper.map(WebApiClient.getWebApiServiceKt().getRewardPointList(memberId))
