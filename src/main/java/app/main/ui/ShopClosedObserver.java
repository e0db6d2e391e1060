/*
 * Observer that ignores its value and shows a non-cancelable notice with the shop-closed message.
 * Its only button, OK, finishes the activity held in activityHolder, so there is no other way out
 * of the dialog.
 */
package app.main.ui;

import android.app.AlertDialog;

import androidx.lifecycle.Observer;

import com.torlanix.MainActivity;

public final class ShopClosedObserver implements Observer {
    public final MainActivity activity;

    public ShopClosedObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        AlertDialog.Builder builder = new AlertDialog.Builder((activity.activityHolder).activity);
        builder.setPositiveButton(StringRes.ok,
                new FinishActivityClickListener(activity.activityHolder));
        builder.setMessage(StringRes.shop_closed);
        builder.setTitle(StringRes.notice).setCancelable(false).show();
    }
}
