/*
 * Subscriber that AlertMessageObserver attaches to the shop message fetch for code 103. On success
 * it shows the fetched text and enabled flag. On error it reports the throwable and falls back to
 * the configured welcome page message and close button setting. Both paths pass the same builder
 * and dialog helper to MainActivity.showWelcomeMessageDialog.
 */
package app.main.ui;

import android.app.AlertDialog;

import reporting.ErrorReporter;
import app.rx.ResultSubscriber;
import app.shop.ShopMessage;
import app.util.ShopDialogHelper;
import com.torlanix.MainActivity;
import com.torlanix.base.config.AppConfig;

public final class ShopDataDialogSubscriber extends ResultSubscriber {
    public final MainActivity activity;
    public final AlertDialog.Builder builder;
    public final ShopDialogHelper dialogHelper;

    public ShopDataDialogSubscriber(MainActivity activity, AlertDialog.Builder builder, ShopDialogHelper dialogHelper) {
        super();
        this.activity = activity;
        this.builder = builder;
        this.dialogHelper = dialogHelper;
    }

    @Override
    public final void onError(Throwable t) {
        ErrorReporter.report(t);
        String welcomePageMsg = AppConfig.getWelcomePageMessage();
        // The cast accepts a Boolean or null from getValue; any other type throws
        // ClassCastException.
        Boolean btnClose = (Boolean) AppConfig.closeButtonEnabled.getValue();
        MainActivity.showWelcomeMessageDialog(activity, welcomePageMsg, btnClose, builder, dialogHelper);
    }

    @Override
    public final void onNext(Object value) {
        ShopMessage shopMessage = (ShopMessage) value;
        String welcomePageMsg = shopMessage.text;
        Boolean btnClose = shopMessage.enabled;
        MainActivity.showWelcomeMessageDialog(activity, welcomePageMsg, btnClose, builder, dialogHelper);
    }
}
