/*
 * Dialog button listener whose onClick reads the static DialogResourceIds.value and does nothing
 * else with it.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int id = DialogResourceIds.value;
    }
}
