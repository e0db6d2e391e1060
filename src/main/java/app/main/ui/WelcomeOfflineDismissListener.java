/*
 * Dialog click listener that hides the welcome page's offline layout, whichever button was
 * pressed.
 */
package app.main.ui;

import android.content.DialogInterface;
import android.view.View;

import com.torlanix.WelcomePageActivity;
import com.torlanix.main.WelcomeOfflineView;

public final class WelcomeOfflineDismissListener implements android.content.DialogInterface.OnClickListener {
    public final WelcomePageActivity activity;

    public WelcomeOfflineDismissListener(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WelcomeOfflineView view = activity.welcomeOfflineView;
        // The activity's welcomeOfflineView may be null, in which case the click changes nothing.
        if (view != null) {
            // GONE, unlike INVISIBLE, also removes the layout's space from the screen.
            view.offlineLayout.setVisibility(View.GONE);
        }
    }
}
