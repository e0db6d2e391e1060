/*
 * When a dialog it is attached to is dismissed, advances the main activity's dialog queue through
 * showNext. RefereeBindingObserver attaches it to its already-bound dialog.
 */
package app.main.ui;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public final class MainDismissListener2 implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public MainDismissListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.dialogQueue.showNext();
    }
}
