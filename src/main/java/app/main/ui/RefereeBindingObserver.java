/*
 * Observes referee-binding events and reports the result to the user. On success it shows a long
 * toast and advances the dialog queue right away. On failure it shows an OK-only dialog that
 * cannot be cancelled, and the queue advances only once that dialog is dismissed.
 */
package app.main.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.torlanix.MainActivity;
import com.torlanix.data.model.referee.RefereeRegisterType;

import common.CommonStrings;
import referral.RefereeBindingResult;

public final class RefereeBindingObserver implements Observer {
    public final MainActivity activity;

    public RefereeBindingObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i10 = MainActivity.initMarker;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        RefereeBindingResult refereeBindingResult = ((RefereeBindingEvent) obj).result;
        if (refereeBindingResult.success) {
            // Only RefereeRegisterType.New gets the new-member message; every other register type
            // gets the generic success title.
            if (refereeBindingResult.registerType == RefereeRegisterType.New) {
                Toast.makeText(mainActivity, mainActivity.getString(StringResources.employee_referral_code_binding_success_new_member), 1).show();
            } else {
                Toast.makeText(mainActivity, mainActivity.getString(StringResources.referee_binding_succeed_title), 1).show();
            }
            mainActivity.dialogQueue.showNext();
            return;
        }
        // The String array fills the format varargs, so boundName is the first argument and
        // boundCode the second. The null OK listener just closes the dialog, and
        // MainDismissListener2 then advances the queue.
        new AlertDialog.Builder(mainActivity).setMessage(mainActivity.getString(StringResources.employee_referral_code_member_already_bounded, new String[]{refereeBindingResult.boundName, refereeBindingResult.boundCode})).setPositiveButton(mainActivity.getString(CommonStrings.ok), (DialogInterface.OnClickListener) null).setCancelable(false).setOnDismissListener(new MainDismissListener2(mainActivity)).show();
    }
}
