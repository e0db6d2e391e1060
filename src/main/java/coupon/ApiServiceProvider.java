/*
 * Dagger factory whose get returns a new PreferenceStore each time, after the getClass call throws
 * NullPointerException for a null module.
 */
package coupon;

import app.main.ui.PreferenceStore;
import dagger.internal.Factory;

public final class ApiServiceProvider implements Factory {
    public final CouponModule component;

    public ApiServiceProvider(CouponModule couponModule) {
        this.component = couponModule;
    }

    @Override
    public final Object get() {
        component.getClass();
        return new PreferenceStore();

    }
}
