/*
 * Subscriber that AlertMessageObserver attaches for code 101; it mirrors ShopDataDialogSubscriber
 * but calls MainActivity.showWelcomeMessage. onNext shows the fetched message text and enabled
 * flag. onError reports the throwable and shows the configured welcome page message and close
 * button setting instead, so a failed fetch still produces a message.
 */
package app.main.ui;

import android.app.AlertDialog;

import reporting.ErrorReporter;
import app.rx.ResultSubscriber;
import app.shop.ShopMessage;
import app.util.ShopDialogHelper;
import com.torlanix.MainActivity;
import com.torlanix.base.config.AppConfig;

public final class ShopDataSubscriber extends ResultSubscriber {
    public final ShopDialogHelper dialogHelper;
    public final MainActivity activity;
    public final AlertDialog.Builder builder;

    public ShopDataSubscriber(MainActivity activity, AlertDialog.Builder builder, ShopDialogHelper dialogHelper) {
        super();
        this.activity = activity;
        this.builder = builder;
        this.dialogHelper = dialogHelper;
    }

    @Override
    public final void onError(Throwable t) {
        ErrorReporter.report(t);
        String welcomePageMsg = AppConfig.getWelcomePageMessage();
        Boolean btnClose = (Boolean) AppConfig.closeButtonEnabled.getValue();
        MainActivity.showWelcomeMessage(activity, welcomePageMsg,
                btnClose, builder, dialogHelper);
    }

    @Override
    public final void onNext(Object value) {
        ShopMessage shopMessage = (ShopMessage) value;
        String welcomePageMsg = shopMessage.text;
        Boolean btnClose = shopMessage.enabled;
        MainActivity.showWelcomeMessage(activity, welcomePageMsg, btnClose, builder, dialogHelper);
    }
}
