/*
 * Wraps a reference to the main activity as an ActivityAction and declares no methods of its own;
 * RootCheckPermissionCallback reads that reference.
 */
package app.main.ui;

import com.torlanix.MainActivity;

import app.actions.ActivityAction;

public final class ActivityHolder2 implements ActivityAction {
    public final MainActivity activity;

    public ActivityHolder2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
