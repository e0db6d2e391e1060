/*
 * Handles the device check result on the welcome page. A passed check lets the page continue. A
 * failed check shows a non-cancelable alert for each problem it reports, each with an OK button
 * wired to a RootErrorListener with code 0. Nothing else happens on failure, and the function
 * always returns Unit.
 */
package app.main.ui;

import com.torlanix.WelcomePageActivity;
import com.torlanix.base.views.dialog.AlertDialogFragment;

import devicecheck.DeviceCheckResult;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class WelcomeStateHandler implements Function1 {
    public final WelcomePageActivity activity;

    public WelcomeStateHandler(WelcomePageActivity welcomePageActivity) {
        this.activity = welcomePageActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean z10 = WelcomePageActivity.initMarker;
        WelcomePageActivity welcomePageActivity = this.activity;
        welcomePageActivity.getClass();
        DeviceCheckResult deviceCheckResult = (DeviceCheckResult) obj;
        if (deviceCheckResult.passed) {
            welcomePageActivity.onDeviceCheckPassed();
        } else {
            // The two checks are independent, not else-if: a result with both usbDebugging and
            // rooted set shows two alerts in turn.
            if (deviceCheckResult.usbDebugging) {
                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(welcomePageActivity);
                builder.cancelable = false;
                builder.message = welcomePageActivity.getString(StringResources.alert_usb_debugging_error_message);
                builder.positiveText = welcomePageActivity.getString(StringResources.ok);
                builder.positiveListener = new RootErrorListener(welcomePageActivity, 0);
                builder.show();
            }
            // A failed result with neither flag set shows no alert and does not call
            // onDeviceCheckPassed, so the page takes no action here.
            if (deviceCheckResult.rooted) {
                AlertDialogFragment.Builder builder2 = new AlertDialogFragment.Builder(welcomePageActivity);
                builder2.cancelable = false;
                builder2.message = welcomePageActivity.getString(StringResources.alert_root_error_message);
                builder2.positiveText = welcomePageActivity.getString(StringResources.ok);
                builder2.positiveListener = new RootErrorListener(welcomePageActivity, 0);
                builder2.show();
            }
        }
        return Unit.INSTANCE;
    }
}
