/*
 * Unbinds a member card by passing the unbind body to webApiService.unbindMemberCard and mapping
 * its reply.
 */
package app.api

import app.network.ApiResponseMapper
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody

suspend fun UnbindMemberCardSuspend(body: MemberCardUnbindRequestBody) =
    ApiResponseMapper.map(webApiService.unbindMemberCard(body))
