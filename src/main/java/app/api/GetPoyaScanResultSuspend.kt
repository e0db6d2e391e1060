/*
 * Looks up a scanned barcode for a store through webApiService, then maps the response.
 */
package app.api

import app.network.ApiResponseMapper

suspend fun GetPoyaScanResultSuspend(storeId: Int, barcode: String) =
    ApiResponseMapper.map(webApiService.getPoyaScanResult(storeId, barcode))
