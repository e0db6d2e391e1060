/*
 * Passes a web close action to the onClose of the attached listener, ignoring the URL.
 */
package app.webaction;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.web.WebActionHandler;
import app.webevent.WebEventListener;

public final class WebCloseHandler implements WebActionHandler {

    public WebEventListener handler;

    @Override
    public final void onWebAction(FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String url) throws Exception {
        // A null listener makes the action a silent no-op rather than a crash.
        if (this.handler != null) {
            this.handler.onClose();
        }
    }
}
