/*
 * Mutable box for one AlertDialog reference, null until assigned.
 */
package app.main.ui;

import android.app.AlertDialog;

public final class DialogHolder {
    public AlertDialog dialog;
}
