/*
 * Cancel listener that finishes the given MainActivity when its dialog is canceled, for example by
 * the back key. AlertMessageObserver attaches it to the close-app dialog.
 */
package app.main.ui;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public final class FinishOnCancelListener implements android.content.DialogInterface.OnCancelListener {
    public final MainActivity activity;

    public FinishOnCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
