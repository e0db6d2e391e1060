/*
 * Ties a dialog button to the login route, which opens from the activity given at construction.
 */
package app.main.ui;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

import routes.RouteContextSpec;

/** The blur notify dialog's login button: the login screen opens. */
public final class BlurLoginClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public BlurLoginClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Every button index opens the same route; nothing about the member's state changes here.
        RouteContextSpec.loginRoute().navigate(activity);
    }
}
