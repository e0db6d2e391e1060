package uifactory;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;
import uikit.CouponUiHelper;

/** Factory for the coupon UI helper of a list screen's activity. */
public final class CouponUiHelperFactory implements Factory<CouponUiHelper> {
    public final Provider<Activity> activityProvider;

    public CouponUiHelperFactory(Provider<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public CouponUiHelper get() {
        return new CouponUiHelper(activityProvider.get());
    }
}
