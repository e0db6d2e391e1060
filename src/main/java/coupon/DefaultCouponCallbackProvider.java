/*
 * Dagger factory that checks the module for null and returns a new DefaultCouponCallback, which
 * AppComponent keeps as listenerProvider.
 */
package coupon;

import dagger.internal.Factory;

public final class DefaultCouponCallbackProvider implements Factory {
    public final CouponModule component;

    public DefaultCouponCallbackProvider(CouponModule couponModule) {
        this.component = couponModule;
    }

    @Override
    public final Object get() {
        component.getClass();
        return new DefaultCouponCallback();
    }
}
