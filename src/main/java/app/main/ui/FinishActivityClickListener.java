/*
 * Dialog click listener that finishes the activity held in its ActivityHolder, ignoring which
 * button fired. AlertMessageObserver and ShopClosedObserver attach it to OK.
 */
package app.main.ui;

import android.content.DialogInterface;

public final class FinishActivityClickListener implements android.content.DialogInterface.OnClickListener {
    public final ActivityHolder owner;

    public FinishActivityClickListener(ActivityHolder activityHolder) {
        this.owner = activityHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }
}
