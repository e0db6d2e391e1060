package api

import app.api.ApiServiceLocator
import com.torlanix.data.model.apiresponse.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Adds a sale page to the signed-in member's favourites; the flow gives the web API's answer once. */
fun addFavoriteItem(salePageId: String, shopId: String): Flow<ApiResult<Boolean>> = flow {
    emit(ApiServiceLocator.addFavoriteSalePage(salePageId, shopId))
}
