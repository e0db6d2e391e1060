package app.web;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** What the web screen does when its page asks for an app action by link (see WebViewWithControlsFragment). */
public interface WebActionHandler {
    void onWebAction(FragmentActivity activity, Fragment fragment, WebView webView, String url) throws Exception;
}
