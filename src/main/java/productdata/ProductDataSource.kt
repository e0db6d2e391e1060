package productdata

import android.content.Context
import app.api.ApiServiceLocator
import com.torlanix.retrofit.apiservice.SalePageApiService

/** Where the list's product cards come from: the sale page web API. */
class ProductDataSource(val context: Context) {
    fun getRepository(): SalePageApiService = ApiServiceLocator.getSalePageRealTimeApi()
}
