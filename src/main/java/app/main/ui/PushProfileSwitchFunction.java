/*
 * Function that turns a NotifyProfileReturnCode into the next stream step for updating push
 * settings. With startIndex 0 or below, it switches every push profile on. With startIndex below
 * endIndex, it lets MainActivity.applyPushProfileRange change the list. In both of these cases it
 * returns updateNotifyProfile for the edited object; otherwise it returns an empty Flowable, so no
 * update is sent.
 */
package app.main.ui;

import com.torlanix.MainActivity;
import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;

public final class PushProfileSwitchFunction implements Function {
    public final MainActivity activity;
    public final int startIndex;
    public final int endIndex;

    public PushProfileSwitchFunction(MainActivity activity, int startIndex, int endIndex) {
        this.activity = activity;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object apply(Object value) {
        NotifyProfileReturnCode returnCode = (NotifyProfileReturnCode) value;
        if (startIndex <= 0) {
            // No start index: switch every push profile on
            Iterator<NotifyProfile> it = returnCode.Data.APPPushProfileList.iterator();
            while (it.hasNext()) {
                NotifyProfile pushProfile = it.next();
                pushProfile.switchValue = true;
            }
            // The returnCode object, now edited in place, is the one that gets sent.
            return TorlaNixApiClient.updateNotifyProfile(returnCode);
        }
        // For example, start 2 and end 5 go through applyPushProfileRange, while start 5 and end
        // 5, or start 6 and end 5, fall through to the empty Flowable.
        if (startIndex < endIndex) {
            List<NotifyProfile> pushProfileList = returnCode.Data.APPPushProfileList;
            MainActivity.applyPushProfileRange(pushProfileList, startIndex, endIndex);
            return TorlaNixApiClient.updateNotifyProfile(returnCode);
        }
        return Flowable.empty();
    }
}
