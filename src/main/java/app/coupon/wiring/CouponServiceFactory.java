package app.coupon.wiring;

import app.coupon.api.CouponApi;
import app.main.ui.PreferenceStore;

import com.torlanix.module.coupon.service.CouponHelper;
import com.torlanix.module.coupon.service.CouponRepository;

/**
 * Factory for {@link CouponRepository}.
 */
public final class CouponServiceFactory implements gr.b_2 {
    public final lr.a_2<CouponHelper> couponServiceProvider;
    public final lr.a_2<CouponApi> apiProvider;
    public final lr.a_2<ECouponStatusRepository> statusRepositoryProvider;
    public final lr.a_2<Integer> pageSizeProvider;
    public final lr.a_2<PreferenceStore> storeProvider;

    /**
     * statusRepositoryProvider must be an ECouponRepositoryFactory, so every build gets a new
     * status repository.
     */
    public CouponServiceFactory(
            lr.a_2<CouponHelper> couponServiceProvider,
            lr.a_2<CouponApi> apiProvider,
            ECouponRepositoryFactory statusRepositoryProvider,
            lr.a_2<Integer> pageSizeProvider,
            lr.a_2<PreferenceStore> storeProvider
    ) {
        this.couponServiceProvider = couponServiceProvider;
        this.apiProvider = apiProvider;
        this.statusRepositoryProvider = statusRepositoryProvider;
        this.pageSizeProvider = pageSizeProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public CouponRepository get() {
        // The arguments are read in constructor order, and a null page size throws
        // NullPointerException when intValue() unboxes it.
        return new CouponRepository(
                couponServiceProvider.get(),
                apiProvider.get(),
                statusRepositoryProvider.get(),
                pageSizeProvider.get().intValue(),
                storeProvider.get()
        );
    }
}
