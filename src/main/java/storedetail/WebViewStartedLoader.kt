package storedetail

import android.webkit.WebView
import app.main.ui.WebViewUtils
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Run once the store detail is started: shows the store's intro (HTML) in [webView], with
 * JavaScript as [javaScriptEnabled] says. [continuation] is not used.
 */
class WebViewStartedLoader(
    private val webView: WebView,
    private val fragment: O2OStoreDetailFragment,
    private val continuation: Any?,
    private val javaScriptEnabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        webView.visibility = android.view.View.VISIBLE
        webView.settings.javaScriptEnabled = javaScriptEnabled
        WebViewUtils.configureDefault(webView)
        webView.loadDataWithBaseURL(null, fragment.locationData?.introduction.orEmpty(), "text/html", "UTF-8", null)
    }
}
