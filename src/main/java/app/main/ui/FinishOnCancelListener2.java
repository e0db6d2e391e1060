/*
 * Finishes the main activity when a dialog is cancelled, whether by a back press on a cancelable
 * dialog or by a cancel() call such as DialogButtonListener's action 0.
 */
package app.main.ui;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public final class FinishOnCancelListener2 implements DialogInterface.OnCancelListener {
    public final MainActivity activity;

    public FinishOnCancelListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
