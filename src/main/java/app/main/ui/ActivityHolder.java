/*
 * Wraps one Activity in a final field so dialog listeners such as FinishActivityClickListener can
 * reach and finish it.
 */
package app.main.ui;

import android.app.Activity;

public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
