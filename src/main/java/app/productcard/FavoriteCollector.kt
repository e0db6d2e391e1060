package app.productcard

import com.torlanix.data.model.apiresponse.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

/**
 * Takes the answer to adding a favourite: on success the sale page is kept as a favourite on this
 * device (observers hear of it); any other answer fails with its message.
 */
class FavoriteCollector(
    private val repo: ProductCardRepo,
    private val salePageId: Int,
    private val productId: Int,
) : FlowCollector<ApiResult<Boolean>> {
    override suspend fun emit(value: ApiResult<Boolean>) {
        if (value.returnCode != "API0001") throw IOException(value.message ?: "Favorite not added ($productId)")
        repo.preferences.sharedPreferences.edit().putBoolean(salePageId.toString(), true).apply()
        repo.preferences.notifyChanged()
    }
}
