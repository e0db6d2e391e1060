/*
 * Builds the coupon detail view from the activity, session callback and source string that its
 * providers hand out.
 */
package detail;

import android.app.Activity;

import app.coupon.detail.CouponDetailView;
import app.coupon.wiring.SessionCallback;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Factory for the coupon detail view, made on the screen's activity. */
public final class CouponDetailInfoFactory implements Factory<CouponDetailView> {
    public final CouponDetailModule module;
    public final Provider<Activity> activityProvider;
    public final Provider<SessionCallback> sessionCallbackProvider;
    public final Provider<String> fromProvider;

    /**
     * Only stores the providers; none is called until get.
     */
    public CouponDetailInfoFactory(CouponDetailModule module, Provider<Activity> activityProvider,
            Provider<SessionCallback> sessionCallbackProvider, Provider<String> fromProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.sessionCallbackProvider = sessionCallbackProvider;
        this.fromProvider = fromProvider;
    }

    @Override
    public CouponDetailView get() {
        // Each call asks all three providers again and makes a new view; nothing is cached here.
        return new CouponDetailView(activityProvider.get(), sessionCallbackProvider.get(), fromProvider.get());
    }
}
