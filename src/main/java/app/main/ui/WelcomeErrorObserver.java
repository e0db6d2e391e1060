/*
 * Observes error results on the welcome page and picks how to show them from two facts: whether
 * the result is a Failure, and whether the error is a DisplayCodeException. Failures always go to
 * the activity's error dialog. Other results show either the exception's display code or a generic
 * data error message.
 */
package app.main.ui;

import androidx.lifecycle.Observer;

import com.torlanix.WelcomePageActivity;
import com.torlanix.base.retrofit.DisplayCodeException;

import common.CommonStrings;
import loadresult.ErrorResult;
import app.util.ErrorDisplayHelper;
import app.util.MessageUtils;

public final class WelcomeErrorObserver implements Observer {
    public final WelcomePageActivity activity;

    public WelcomeErrorObserver(WelcomePageActivity welcomePageActivity) {
        this.activity = welcomePageActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        boolean z10 = WelcomePageActivity.initMarker;
        WelcomePageActivity welcomePageActivity = this.activity;
        welcomePageActivity.getClass();
        ErrorResult errorResult = (ErrorResult) obj;
        Throwable error = errorResult.error;
        if (errorResult instanceof ErrorResult.Failure) {
            // A DisplayCodeException's details reach the dialog; any other error, including null,
            // calls showErrorDialog with null.
            if (error instanceof DisplayCodeException) {
                welcomePageActivity.showErrorDialog((DisplayCodeException) error);
                return;
            } else {
                welcomePageActivity.showErrorDialog(null);
                return;
            }
        }
        // instanceof is false for a null error, so a non-Failure result without an error shows the
        // generic data_error message.
        if (error instanceof DisplayCodeException) {
            ErrorDisplayHelper.show(welcomePageActivity, ((DisplayCodeException) error).displayCode);
        } else {
            MessageUtils.showError(welcomePageActivity, welcomePageActivity.getString(CommonStrings.data_error));
        }
    }
}
