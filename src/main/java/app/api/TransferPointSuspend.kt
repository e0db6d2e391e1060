/*
 * Transfers points by passing the request body to webApiService, then maps the reply via
 * ApiResponseMapper.
 */
package app.api

import app.network.ApiResponseMapper
import com.torlanix.data.model.brivanor.TransferPointRequestBody

suspend fun TransferPointSuspend(body: TransferPointRequestBody) =
    ApiResponseMapper.map(webApiService.transferPoint(body))
