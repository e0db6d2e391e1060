/*
 * Observer that turns each AlertEvent into a dialog: it builds an AlertDialog.Builder carrying the
 * event's message, then switches on the event code. Codes 101 and 103 fetch the shop message for
 * the configured shop id and pass the builder and a ShopDialogHelper to ShopDataSubscriber or
 * ShopDataDialogSubscriber, which show a message whether the fetch succeeds or fails. Code 105
 * shows a close-app dialog that finishes the activity, code 201 shows an announcement, and any
 * other code shows nothing.
 */
package app.main.ui;

import android.app.AlertDialog;

import androidx.lifecycle.Observer;

import app.util.ShopDialogHelper;
import com.torlanix.MainActivity;
import com.torlanix.base.config.AppConfig;
import io.reactivex.disposables.Disposable;

public final class AlertMessageObserver implements Observer {
    public final MainActivity activity;

    public AlertMessageObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        AlertEvent event = (AlertEvent) value;
        MainActivity mainActivity = activity;
        String message = event.message;
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity).setMessage(message);
        ShopDialogHelper dialogHelper = new ShopDialogHelper(mainActivity);
        int code = event.code;
        switch (code) {
            case 101:
                int j = AppConfig.getShopId();

                Disposable observable = (Disposable) Grant.fetchShopMessage(j).subscribeWith(new ShopDataSubscriber(mainActivity, builder, dialogHelper));
                // Each fetch's Disposable is handed to the activity through addDisposable, so the
                // activity holds every subscription this observer starts.
                mainActivity.addDisposable(observable);
                break;
            case 103:
                int k = AppConfig.getShopId();

                // This is the same fetch as code 101, but the result goes to
                // ShopDataDialogSubscriber, which calls showWelcomeMessageDialog instead of
                // showWelcomeMessage.
                Disposable observable2 = (Disposable) Grant.fetchShopMessage(k).subscribeWith(new ShopDataDialogSubscriber(mainActivity, builder, dialogHelper));
                mainActivity.addDisposable(observable2);
                break;
            case 105:
                // OK finishes the activity in activityHolder and cancel finishes mainActivity, so
                // both ways out of this dialog end an activity.
                builder.setPositiveButton(StringRes.ok, new FinishActivityClickListener(mainActivity.activityHolder)).setOnCancelListener(new FinishOnCancelListener(mainActivity)).setTitle(StringRes.announcement_closeapp).show();
                break;
            case 201:
                // Unlike code 105, no cancel listener is set, so canceling this dialog runs no
                // extra code.
                builder.setPositiveButton(StringRes.ok, new AnnouncementOkListener()).setTitle(StringRes.announcement_announce).show();
                break;
        }
    }
}
