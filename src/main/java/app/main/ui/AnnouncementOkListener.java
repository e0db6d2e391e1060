/*
 * A dialog button listener with an empty body, so a press runs none of its own code.
 */
package app.main.ui;

import android.content.DialogInterface;

public final class AnnouncementOkListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
    }
}
