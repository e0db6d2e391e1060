/*
 * Runs when a dialog closes. It marks both the activity and its dialog queue as no longer showing,
 * then asks the activity to check for pending dialogs.
 */
package app.main.ui;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public MainDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity mainActivity = this.activity;
        mainActivity.dialogShowing = false;
        // Both flags are cleared before checkPendingDialogs runs, so that call already sees them
        // as false.
        mainActivity.dialogQueue.showing = false;
        mainActivity.checkPendingDialogs();
    }
}
