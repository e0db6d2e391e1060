/*
 * Closes the dialog on any button click, without checking which button was pressed.
 */
package app.login;

import android.content.DialogInterface;

public final class DismissButtonListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog,
                        int which) {
        dialog.dismiss();
    }
}
