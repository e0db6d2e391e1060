package coupon;

import advertising.Analytics;
import util.Lazy;
import app.coupon.wiring.SessionCallback;

/**
 * Passes the member id to Analytics after obtaining the holder instance.
 */
public final class SessionCallbackImpl implements SessionCallback {
    @Override
    public final void setMemberId(String memberIdValue) {
        Lazy holder = Analytics.holder;
        Analytics.Holder.getInstance();
        Analytics.setMemberId(memberIdValue);
    }
}
