/*
 * Builds and shows alert dialogs that the back key cannot close; every public method funnels into
 * showDialog with its own choice of title, button labels and listeners.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

import app.cms.ConfirmListener;

import app.main.ui.AppStrings;

import app.util.StringUtils;

import login.LoginStringIds;

/**
 * A provider of dialog, controller to the dialog, sets dialog contents, buttons, and listeners
 */
public final class DialogHelper {
    /**
     * A null or empty title or content leaves that part out; the positive button always appears
     * and falls back to the ok string when its text is null or empty.
     */
    public static void showDialog(Context context,
                           final OnClickListener positiveOnClickListener,
                           final OnClickListener negativeOnClickListener,
                           String title, String content,
                           String positiveText, String negativeText
                           ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!StringUtils.isNullOrEmpty(title)) builder.setTitle(title);
        if (!StringUtils.isNullOrEmpty(content)) builder.setMessage(content);
        builder.setPositiveButton(StringUtils.isNullOrEmpty(positiveText)? context.getString(AppStrings.ok) : positiveText, positiveOnClickListener);
        // The negative button depends on the listener, not on the text: a null listener hides it
        // even when negativeText is given, and with a listener an empty text becomes cancel.
        if (negativeOnClickListener != null) builder.setNegativeButton(StringUtils.isNullOrEmpty(negativeText)? context.getString(AppStrings.cancel) : negativeText, negativeOnClickListener);
        // With cancelling turned off, the back key does not close the dialog, so a button press is
        // the way out.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * show a dialog with one button
     */
    public static void showMessageDialog(final Context context, String message, OnClickListener onClickListener) {
        // The empty title means no title is shown, and the empty negative text is unused because
        // no negative listener is passed.
        showDialog(context, onClickListener, null, "", message, context.getString(AppStrings.ok), "");
    }

    /**
     * show a titled dialog with one button
     */
    public static void showAlert(Context context, String title, String message, OnClickListener onClickListener) {
        // Null labels make the single button use the ok string.
        showDialog(context, onClickListener, null, title, message, null, null);
    }

    /**
     * show a dialog with two buttons
     */
    public static void showConfirmDialog(final Context context, String title, String content, final OnClickListener positiveClickListener, final ConfirmListener negativeClickListener) {
        // The ConfirmListener is passed where an OnClickListener is expected, so it serves as the
        // negative button's listener.
        showDialog(context, positiveClickListener, negativeClickListener, title, content, context.getString(LoginStringIds.login_process_confirm), context.getString(LoginStringIds.login_process_cancel));
    }

    /**
     * Show Two choice dialog
     *
     * @param content Dialog message content.
     */
    public static void showTwoChoiceDialog(
            Context context,
            String content,
            final OnClickListener positiveOnClickListener,
            final OnClickListener negativeOnClickListener) {
        showDialog(context, positiveOnClickListener, negativeOnClickListener, "", content,
                context.getString(LoginStringIds.login_password_forget_passwd_yes), context.getString(LoginStringIds.login_password_forget_passwd_no));
    }

}
