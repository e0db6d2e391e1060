/*
 * Starts a member photo upload for the given path via webApiService, mapped by ApiResponseMapper.
 */
package app.api

import app.network.ApiResponseMapper

suspend fun StartUploadMemberPhotoSuspend(memberId: Int, photoPath: String) =
    ApiResponseMapper.map(webApiService.startUploadMemberPhoto(memberId, photoPath))
