package app.api

import app.network.ApiResponseMapper
import com.torlanix.data.model.salepage.SkuPostRawData

// Posts the ids as a comma-separated string without brackets or whitespace
suspend fun getSellingQtyListNew(ids: List<Int>) = ApiResponseMapper.map(
    WebApiClient.getWebApiServiceKt().getSellingQtyListNew(SkuPostRawData("""[\s\[\]]""".toRegex().replace(ids.toString(), "")))
)
