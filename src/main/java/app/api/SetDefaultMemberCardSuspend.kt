/*
 * Sets a member's default card by passing the settings body to webApiService and mapping the
 * reply.
 */
package app.api

import app.network.ApiResponseMapper
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody

suspend fun SetDefaultMemberCardSuspend(body: MemberDefaultCardSettingRequestBody) =
    ApiResponseMapper.map(webApiService.setDefaultMemberCard(body))
