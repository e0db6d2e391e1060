package app.main.ui;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import reporting.ErrorReporter;

/**
 * Reports a failed in-app update check (no store on the device, or the store's service refused).
 */
public final class UpdateFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(@NonNull Exception exc) {
        ErrorReporter.report(exc);
    }
}
