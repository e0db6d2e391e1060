/*
 * Dagger factory that reads the shop id from AppConfig whenever get is called; AppComponent's
 * DoubleCheck keeps the first value.
 */
package coupon;

import com.torlanix.base.config.AppConfig;

import dagger.internal.Factory;

public final class ConfigProvider implements Factory {
    public final CouponModule component;

    public ConfigProvider(CouponModule couponModule) {
        this.component = couponModule;
    }

    /**
     * Returns AppConfig.getShopId(), which AppComponent exposes as an Integer provider.
     */
    @Override
    public final Object get() {
        // A null module throws NullPointerException before the config is read.
        component.getClass();
        return AppConfig.getShopId();
    }
}
