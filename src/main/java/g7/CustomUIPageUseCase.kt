/*
 * Fetches a shop-built page from the CDN host on the IO dispatcher. It builds the query URL, runs
 * a blocking OkHttp call, checks the JSON envelope's ReturnCode, and turns its Data into the page
 * wrapper with Gson.
 */
package g7

import app.api.ApiServiceLocator
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/** Reads the pages the shop laid out itself from the CDN API. */
class CustomUIPageUseCase {
    /** The page; a failed call or another return code than API0001 throws. */
    suspend fun getCustomUIPage(screenType: CustomUIScreenType, pageType: CustomUIPageType): CustomUIPageDataWrapper =
        withContext(Dispatchers.IO) {
            // screenType and pageType are sent as their enum constant names, and shopId as a
            // decimal string.
            val url = "https://${AppConfig.getCdnHost()}/cdn/CustomUI/GetCustomUIPage".toHttpUrl().newBuilder()
                .addQueryParameter("shopId", AppConfig.getShopId().toString())
                .addQueryParameter("screenType", screenType.name)
                .addQueryParameter("pageType", pageType.name).build()
            // use closes the response whether parsing succeeds or throws. A response without a
            // body fails on the !! with a NullPointerException.
            ApiServiceLocator.getOkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = JsonParser.parseString(response.body!!.string()).asJsonObject
                // For any ReturnCode other than API0001, check throws an IllegalStateException
                // whose message is the server's Message.
                check(body["ReturnCode"].asString == "API0001") { body["Message"].asString }
                Gson().fromJson(body["Data"], CustomUIPageDataWrapper::class.java)
            }
        }
}
