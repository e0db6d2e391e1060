package app.coupon.wiring;

import app.coupon.api.CouponApi;
import app.main.ui.SessionManager;

import com.torlanix.module.coupon.service.CouponHelper;

/**
 * Factory for {@link CouponHelper}.
 */
public final class CouponRepositoryFactory implements gr.b_2 {
    public final lr.a_2<SessionManager> serviceProvider;
    public final lr.a_2<CouponApi> apiProvider;

    public CouponRepositoryFactory(lr.a_2<SessionManager> serviceProvider, lr.a_2<CouponApi> apiProvider) {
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
