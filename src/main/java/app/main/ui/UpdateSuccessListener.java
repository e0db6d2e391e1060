/*
 * Receives the AppUpdateInfo of a successful update check. When an immediate update is allowed, it
 * hands the info to the activity's appUpdateManager, with the activity as host.
 */
package app.main.ui;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import com.torlanix.MainActivity;

/**
 * Starts Play's in-app update of the main activity when the store has a newer version for it.
 */
public final class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;

    public UpdateSuccessListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Both conditions must hold. No update, an update already in progress, or one offered only
        // as flexible leaves the app running as it is.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            activity.appUpdateManager.startUpdateFlow(appUpdateInfo, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE));
        }
    }
}
