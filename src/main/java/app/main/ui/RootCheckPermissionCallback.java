/*
 * Permission callback that reaches the main activity through an ActivityHolder2. Two callbacks
 * act: onRationale shows the rationale unless the activity's skipRationale flag is set, and
 * onComplete hands control back to the activity. The others are empty.
 */
package app.main.ui;

import androidx.annotation.NonNull;

import com.torlanix.MainActivity;

import permission.PermissionRequester;
import permission.PermissionState;
import permission.RationaleAction;
import permissioninfo.PermissionDenial;

public final class RootCheckPermissionCallback implements PermissionRequester.Callback {
    public final ActivityHolder2 welcomeActivityHolder;

    public RootCheckPermissionCallback(ActivityHolder2 activityHolder2) {
        this.welcomeActivityHolder = activityHolder2;
    }

    @Override // permission.PermissionRequester.Callback
    public final void onGranted() {
    }

    @Override // permission.PermissionRequester.Callback
    public final void onDenied(@NonNull PermissionDenial permissionDenial) {
    }

    @Override // permission.PermissionRequester.Callback
    public final void onStatus(@NonNull PermissionState.Status status) {
    }

    @Override // permission.PermissionRequester.Callback
    public final void onRationale(@NonNull RationaleAction rationaleAction) {
        // The activity is read from the holder on each call rather than stored here.
        MainActivity mainActivity = this.welcomeActivityHolder.activity;
        // When skipRationale is true the rationale action is never invoked by this callback, so no
        // rationale is shown.
        if (mainActivity.skipRationale) {
            return;
        }
        rationaleAction.invoke();
    }

    @Override // permission.PermissionRequester.Callback
    public final void onCancelled() {
    }

    @Override // permission.PermissionRequester.Callback
    public final void onComplete() {
        MainActivity mainActivity = this.welcomeActivityHolder.activity;
        int i10 = MainActivity.initMarker;
        // Resumes the activity's own flow once the request completes, whatever the outcome was.
        mainActivity.continueAfterPermission();
    }
}
