/*
 * A Dagger factory that creates a PointsHelper on each get, whose texts are resolved through the
 * activity its provider returns, used as the Context.
 */
package pointmodule;

import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

import dagger.internal.Factory;
import javax.inject.Provider;
import points.PointsHelper;

/** Factory for the points texts of the point exchange screen. */
public final class PointsHelperFactory implements Factory<PointsHelper> {
    public final Provider<CouponPointExchangeListActivity> activityProvider;

    public PointsHelperFactory(Provider<CouponPointExchangeListActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public PointsHelper get() {
        // The activity is fetched on each call.
        return new PointsHelper(activityProvider.get());
    }
}
