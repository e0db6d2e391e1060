package app.main.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torlanix.MainActivity;
import com.torlanix.base.config.AppConfig;

import com.torlanix.base.config.AppSettings;
import app.util.ShopDialogHelper;

/**
 * Click handler for a dialog button that takes one of three paths. If the Boolean flag is true, it
 * only calls proceed on the helper. If the target package is the app's own and in-app updates are
 * enabled, it asks the activity's update manager for update info with success and failure
 * listeners. In every other case it opens a market details page for the package.
 */
public final class RateAppClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final Boolean isLoggedIn;
    public final String packageName;
    public final ShopDialogHelper updateInfo;

    public RateAppClickListener(MainActivity mainActivity, Boolean bool, ShopDialogHelper shopDialogHelper, String str) {
        this.activity = mainActivity;
        this.isLoggedIn = bool;
        this.updateInfo = shopDialogHelper;
        this.packageName = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
        // Unboxing throws NullPointerException if the flag was constructed as null.
        if (this.isLoggedIn.booleanValue()) {
            this.updateInfo.proceed();
            return;
        }
        AppConfig.Companion.getClass();
        String appPackageName = AppConfig.getAppPackageName();
        String str = this.packageName;
        // Throws NullPointerException if the package name passed in is null.
        if (str.equals(appPackageName)) {
            AppSettings settingsPrefs = AppConfig.getSettings();
            settingsPrefs.getClass();
            if (settingsPrefs.getInAppUpdateEnabled()) {
                int i11 = MainActivity.initMarker;
                MainActivity mainActivity = this.activity;
                mainActivity.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateSuccessListener(mainActivity)).addOnFailureListener(new UpdateFailureListener());
                return;
            }
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("market://details?id=" + str));
        this.activity.startActivity(intent);
    }
}
