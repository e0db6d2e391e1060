/*
 * Fetches the member's delivery status over OkHttp on the IO dispatcher and maps the JSON answer
 * into a TelriNexStatusWrapper with its progress steps. getStatus builds the URL from AppConfig's
 * host and shop id plus the stored member code, runs the call synchronously, then reads the Data
 * object field by field.
 */
package telrinex

import android.content.Context
import app.api.ApiServiceLocator
import app.main.ui.PreferenceStore
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.gson.TorlanixDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/**
 * The signed-in member's store-pickup delivery status (webapi/TelriNex/GetDeliveryStatus): null
 * where the answer is not a success ("API0001"); a failed call throws.
 */
class TelriNexRepository(val context: Context) {
    suspend fun getStatus(): TelriNexStatusWrapper? = withContext(Dispatchers.IO) {
        // The member code is URI-encoded so characters such as & or spaces cannot break the query
        // string.
        val url = "https://${AppConfig.getHostName()}/webapi/TelriNex/GetDeliveryStatus?shopId=${AppConfig.getShopId()}" +
            "&memberCode=" + android.net.Uri.encode(PreferenceStore().memberCode)
        // use closes the response once its body has been read fully into a string.
        val body = ApiServiceLocator.getOkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        val answer = JSONObject(body)
        val data = answer.optJSONObject("Data")
        // A success code without a Data object also gives null.
        if (answer.optString("ReturnCode") != "API0001" || data == null) return@withContext null
        // When ProgressList is absent this is null, the range below is 0 until 0, and progressList
        // is empty.
        val steps = data.optJSONArray("ProgressList")
        // The opt getters fill absent fields with defaults: empty strings, 0, false, and a polling
        // interval of 60 seconds.
        TelriNexStatusWrapper(
            tradesOderGroupCode = data.optString("TradesOrderGroupCode"),
            activeOrdersCount = data.optInt("ActiveOrdersCount"),
            status = data.optString("Status"),
            message = data.optString("Message"),
            bookingPeriod = data.optString("BookingPeriod"),
            address = data.optString("Address"),
            pollingInterval = data.optLong("PollingInterval", 60L),
            isPollingEnable = data.optBoolean("IsPollingEnable"),
            progressList = (0 until (steps?.length() ?: 0)).map { i ->
                val step = steps!!.getJSONObject(i)
                // An absent or JSON null Time gives a null time; otherwise the long is wrapped in
                // TorlanixDate.
                ProgressWrapper(
                    mainMessage = step.optString("MainMessage"),
                    subMessage = step.optString("SubMessage"),
                    time = if (step.isNull("Time")) null else TorlanixDate(step.getLong("Time")),
                    status = step.optString("Status"),
                    isLatestStatus = step.optBoolean("IsLatestStatus"),
                )
            },
            progressExternalLink = data.optString("ProgressExternalLink"),
            progressExternalLinkMessage = data.optString("ProgressExternalLinkMessage"),
        )
    }
}
