/*
 * A dialog click listener that ignores which dialog and which button fired it. On every click it
 * asks the main activity's dialog queue to show its next entry.
 */
package app.main.ui;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public final class CloseDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public CloseDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
        this.activity.dialogQueue.showNext();
    }
}
