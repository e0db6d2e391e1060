package app.coupon.wiring;

import app.coupon.api.CouponApi;
import app.main.ui.SessionManager;

import com.torlanix.module.coupon.service.CouponHelper;

/**
 * Factory for {@link CouponHelper}.
 */
public final class CouponRepositoryFactory implements di.Factory {
    public final inject.Provider<SessionManager> serviceProvider;
    public final inject.Provider<CouponApi> apiProvider;

    public CouponRepositoryFactory(inject.Provider<SessionManager> serviceProvider, inject.Provider<CouponApi> apiProvider) {
        this.serviceProvider = serviceProvider;
        this.apiProvider = apiProvider;
    }

    /**
     * Both providers are read only when get() is called, not at construction.
     */
    @Override
    public CouponHelper get() {
        return new CouponHelper(serviceProvider.get(), apiProvider.get());
    }
}
