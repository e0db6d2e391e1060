package app.main.ui;

import android.app.Activity;
import android.content.DialogInterface;

/** OK on a failed device check (rooted or USB debugging): the app goes no further and closes. */
public final class RootErrorListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public RootErrorListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
