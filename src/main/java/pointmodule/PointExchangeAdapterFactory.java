/*
 * A Dagger factory that builds a new PointExchangeAdapter on each get, from the activity its
 * provider returns at that moment.
 */
package pointmodule;

import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;
import com.torlanix.module.coupon.ui.point.PointExchangeAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Factory for the point exchange screen's coupon rows. */
public final class PointExchangeAdapterFactory implements Factory<PointExchangeAdapter> {
    public final Provider<CouponPointExchangeListActivity> activityProvider;

    public PointExchangeAdapterFactory(Provider<CouponPointExchangeListActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public PointExchangeAdapter get() {
        // The provider is asked on every call, not when the factory is built.
        return new PointExchangeAdapter(activityProvider.get());
    }
}
