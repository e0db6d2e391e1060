/*
 * Observer that shows each ForceLogoutEvent's message in a dialog. The dialog's single confirm
 * button hands off to a ForceLogoutListener built around the activity's ForceLogoutHandler.
 */
package app.main.ui;

import android.app.AlertDialog;

import androidx.lifecycle.Observer;

import app.logout.ForceLogoutHandler;
import app.logout.ForceLogoutListener;
import com.torlanix.MainActivity;

public final class ForceLogoutObserver implements Observer {
    public final MainActivity activity;

    public ForceLogoutObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        ForceLogoutEvent message = (ForceLogoutEvent) value;
        ForceLogoutHandler handler = activity.forceLogoutHandler;
        String msg = message.message;
        // The dialog is built on the handler's activity, and setCancelable(false) leaves the
        // confirm button as the only way out.
        new AlertDialog.Builder(handler.activity).setMessage(msg).
                setPositiveButton(StringRes.force_logout_confirm, new ForceLogoutListener(handler))
                .setCancelable(false).show();
    }
}
