/*
 * Sends the card-binding body to webApiService.bindMemberCard and passes the result through
 * ApiResponseMapper.map.
 */
package app.api

import app.network.ApiResponseMapper
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody

suspend fun BindMemberCardSuspend(body: MemberBindCardRequestBody) =
    ApiResponseMapper.map(webApiService.bindMemberCard(body))
