/*
 * Dialog click listener that finishes the activity held in its ActivityHolder, whichever button
 * was pressed.
 */
package app.main.ui;

import android.content.DialogInterface;

public final class DismissActivityClickListener implements android.content.DialogInterface.OnClickListener {
    public final ActivityHolder owner;

    public DismissActivityClickListener(ActivityHolder activityHolder) {
        this.owner = activityHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }
}
