/*
 * Web action handler that opens the MyTelriNex route through WebNavigator, with a bundle built
 * from MyTelriNexArgs(null), and then finishes the calling activity; the fragment, the WebView and
 * the URL are ignored.
 */
package app.webaction;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.navigation.WebNavigator;
import app.web.WebActionHandler;

import com.torlanix.base.router.args.MyTelriNexArgs;
import com.torlanix.base.router.args.WebActivityArgs;

public final class OpenMyTelriNexAction implements WebActionHandler {

    @Override
    public final void onWebAction(FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String url) throws Exception {
        WebActivityArgs args = new WebActivityArgs("com.torlanix.base.router.args.MyTelriNex", new MyTelriNexArgs(null).toBundle());
        WebNavigator.open(args);
        // Finishing after the open takes the web screen off the back stack.
        activity.finish();
    }
}
