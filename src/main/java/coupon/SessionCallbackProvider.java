/*
 * Dagger factory that checks the module for null and returns a new SessionCallbackImpl, which
 * AppComponent keeps as tokenCallbackProvider.
 */
package coupon;

import dagger.internal.Factory;

public final class SessionCallbackProvider implements Factory {
    public final CouponModule component;

    public SessionCallbackProvider(CouponModule couponModule) {
        this.component = couponModule;
    }

    @Override
    public final Object get() {
        component.getClass();
        return new SessionCallbackImpl();
    }
}
