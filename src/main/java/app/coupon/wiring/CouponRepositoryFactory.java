/*
 * Dagger factory that creates a CouponHelper from a session manager and a coupon API each time get
 * is called, reading both providers at that moment.
 */
package app.coupon.wiring;

import app.coupon.api.CouponApi;
import app.main.ui.SessionManager;

import com.torlanix.module.coupon.service.CouponHelper;

/**
 * Factory for {@link CouponHelper}.
 */
public final class CouponRepositoryFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<SessionManager> serviceProvider;
    public final javax.inject.Provider<? extends CouponApi> apiProvider;

    public CouponRepositoryFactory(javax.inject.Provider<SessionManager> serviceProvider, javax.inject.Provider<? extends CouponApi> apiProvider) {
        this.serviceProvider = serviceProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public CouponHelper get() {
        // The session manager comes first and the API second, and no instance is cached between
        // calls.
        return new CouponHelper(serviceProvider.get(), apiProvider.get());
    }
}
