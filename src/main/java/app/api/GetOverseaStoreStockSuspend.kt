/*
 * Fetches stock for one product in one store from cdnService, mapped by ApiResponseMapper.
 */
package app.api

import app.network.ApiResponseMapper

suspend fun GetOverseaStoreStockSuspend(storeId: Int, productId: Long) =
    ApiResponseMapper.map(cdnService.getOverseaStoreStock(storeId, productId))
