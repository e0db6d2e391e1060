/*
 * SessionCallback implementation that AppComponent's tokenCallbackProvider hands to the coupon
 * screens; it holds no state of its own.
 */
package coupon;

import advertising.Analytics;
import app.coupon.wiring.SessionCallback;

/**
 * Passes the member id to Analytics.
 */
public final class SessionCallbackImpl implements SessionCallback {
    @Override
    public final void setMemberId(String memberIdValue) {
        Analytics.getInstance().setMemberId(memberIdValue);
    }
}
