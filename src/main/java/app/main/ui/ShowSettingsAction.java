/*
 * A no-argument function that starts the notification-posting permission request on the main
 * activity. It pairs the request with a PostNotificationPermissionCallback and returns
 * Unit.INSTANCE; the dialog queue moves on from that callback's onComplete.
 */
package app.main.ui;

import com.torlanix.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import permission.PermissionRequester;

public final class ShowSettingsAction implements Function0 {
    public final MainActivity activity;

    public ShowSettingsAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        mainActivity.permissionRequester.request(mainActivity, new PostNotificationPermissionCallback(mainActivity), PermissionRequester.postNotifications);
        return Unit.INSTANCE;
    }
}
