/*
 * A dialog button listener whose action code, fixed at construction, chooses how the dialog
 * closes.
 */
package app.main.ui;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogButtonListener(int i10) {
        this.action = i10;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
        // Action 0 calls cancel, which runs any OnCancelListener and then dismisses. Every other
        // value, for example 1 or -1, only dismisses and fires no cancel callback.
        switch (this.action) {
            case 0: {
                int i11 = MainActivity.initMarker;
                dialogInterface.cancel();
                return;
            }
            default: {
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
