/*
 * Observer that ignores the value it receives and shows a non-cancelable dialog built from the
 * blur notify layout. The positive button goes to BlurLoginClickListener, the negative to
 * DialogButtonListener, and MainDismissListener runs when the dialog closes. Both buttons are then
 * recolored with the theme color derived from the ui_default color.
 */
package app.main.ui;

import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import common.ColorRes;
import app.common.CommonLayouts;
import common.CommonStrings;
import theme.ColorManager;
import com.torlanix.MainActivity;

public final class BlurNotifyDialogObserver implements Observer {
    public final MainActivity activity;

    public BlurNotifyDialogObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        MainActivity mainActivity = this.activity;
        BlurLoginClickListener loginClickListener = new BlurLoginClickListener(mainActivity, 0);
        DialogButtonListener dialogButtonListener = new DialogButtonListener(0);
        MainDismissListener dismissListener = new MainDismissListener(mainActivity);
        LayoutInflater.from(mainActivity).inflate(CommonLayouts.blur_notify_dialog_layout, null);
        // setCancelable(false) blocks dismissal by the back key or an outside touch, so the user
        // must pick one of the two buttons.
        AlertDialog dialog = (new AlertDialog.Builder(mainActivity)).setView(LayoutInflater.from(mainActivity).inflate(CommonLayouts.blur_notify_dialog_layout, null)).
                setPositiveButton(mainActivity.getText(CommonStrings.blur_notify_dialog_login_button), loginClickListener)
                .setNegativeButton(mainActivity.getText(CommonStrings.blur_notify_dialog_cancel_button), dialogButtonListener).setCancelable(false).
                setOnDismissListener(dismissListener).show();
        // getButton returns the buttons only after show() has created the dialog, so the
        // recoloring must come after show(); called earlier, it would return null.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).
                setTextColor(ColorManager.getInstance().getThemeColor(mainActivity.getResources().getColor(ColorRes.ui_default)));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor
                (ColorManager.getInstance().getThemeColor(mainActivity.getResources().getColor(ColorRes.ui_default)));
    }
}
