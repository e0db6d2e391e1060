package listpresenter

import android.content.Context
import app.api.ApiClient
import com.torlanix.base.config.AppConfig
import com.torlanix.graphql.api.Android_smartTagDataQuery

/** The category's data from the shop's GraphQL CDN: its smart tags. */
class SalePageDataSource(val context: Context, val categoryId: String) {
    suspend fun getSmartTags(): List<Android_smartTagDataQuery.Tag> =
        ApiClient.execute(Android_smartTagDataQuery(AppConfig.getShopId(), categoryId.toInt()))
            ?.smartTagData?.tags.orEmpty().filterNotNull().filter { !it.name.isNullOrEmpty() }
}
