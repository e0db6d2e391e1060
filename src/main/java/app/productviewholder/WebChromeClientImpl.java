package app.productviewholder;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Ignores focus requests coming from the page.
 */
public final class WebChromeClientImpl extends WebChromeClient {
    /**
     * Left empty. ProductWebViewHolder pairs this with a non-focusable WebView.
     */
    @Override
    public final void onRequestFocus(WebView view) {
    }
}
