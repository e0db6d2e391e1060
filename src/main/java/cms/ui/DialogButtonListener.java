/*
 * Handles a dialog button click by acting on the buttonType fixed at construction, not on which
 * button was pressed.
 */
package cms.ui;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    /**
     * The which value passed to onClick plays no part; only this value decides whether the dialog
     * closes.
     */
    public final int buttonType;

    public DialogButtonListener(int buttonType) {
        this.buttonType = buttonType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // only types other than 0, 1 and 2 dismiss the dialog
        switch (buttonType) {
            case 0:
                break;

            case 1:
                break;

            case 2:
                break;

            default:
                dialog.dismiss();
                break;
        }
    }
}
