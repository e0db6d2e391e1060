/*
 * Applies shared settings to a WebView before use. A null view is ignored. Debugging is turned on
 * when either debug switch is set. DOM storage is enabled, three named JavaScript interfaces are
 * removed and password saving is disabled. Finally the context gets either the None or the Empty
 * WebViewModeHelper mode.
 */
package app.main.ui;

import android.webkit.WebView;

import com.torlanix.base.config.AppConfig;
import com.torlanix.utils.WebViewModeHelper;

import debugcheck.DebugFlags;

public final class WebViewUtils {
    public static final void configureDefault(WebView webView) {
        // Passes false, so the Empty mode is applied.
        configure(webView, Boolean.FALSE);
    }

    public static void configure(WebView webView, Boolean isNoneMode) {
        if (webView == null) {
            return;
        }
        AppConfig.Companion.getClass();
        if (AppConfig.isDebugMode() || DebugFlags.isEnabled()) {
            // This setting is process-wide and covers every WebView in the app, and this method
            // only ever turns it on, never off.
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.getSettings().setDomStorageEnabled(true);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setSavePassword(false);
        // Unboxing throws NullPointerException for a null isNoneMode; false selects Empty.
        if (isNoneMode) {
            WebViewModeHelper.apply(webView.getContext(), WebViewModeHelper.Mode.None);
        } else {
            WebViewModeHelper.apply(webView.getContext(), WebViewModeHelper.Mode.Empty);
        }
    }
}
