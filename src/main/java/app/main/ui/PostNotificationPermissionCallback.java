/*
 * Callback for the notification-posting permission request that ShowSettingsAction starts. Only
 * onComplete does any work; granted, denied, status, rationale and cancelled all have empty
 * bodies. Completion stores a flag in the activity's permission preferences and then lets the
 * dialog queue move on, so the queue advances only through onComplete.
 */
package app.main.ui;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.torlanix.MainActivity;

import permission.PermissionRequester;
import permission.PermissionState;
import permission.RationaleAction;
import permissioninfo.PermissionDenial;

public final class PostNotificationPermissionCallback implements PermissionRequester.Callback {
    public final MainActivity activity;

    public PostNotificationPermissionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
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
    }

    @Override // permission.PermissionRequester.Callback
    public final void onCancelled() {
    }

    @Override // permission.PermissionRequester.Callback
    public final void onComplete() {
        int i10 = MainActivity.initMarker;
        MainActivity mainActivity = this.activity;
        SharedPreferences.Editor edit = mainActivity.permissionPrefs.sharedPreferences.edit();
        // Stores true under this key exactly as spelled; code that reads the flag must use the
        // same string.
        edit.putBoolean("com.torlanix.reuqest.post.notification.permission", true);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the flag is already readable when showNext runs.
        edit.apply();
        mainActivity.dialogQueue.showNext();
    }
}
