/*
 * Dagger factory that assembles a CouponRepository from five providers: a coupon helper, a coupon
 * API, an e-coupon status repository, a page size and a preference store. Each get call reads
 * every provider and builds a new repository.
 */
package app.coupon.wiring;

import app.coupon.api.CouponApi;
import app.main.ui.PreferenceStore;

import com.torlanix.module.coupon.service.CouponHelper;
import com.torlanix.module.coupon.service.CouponRepository;

/**
 * Factory for {@link CouponRepository}.
 */
public final class CouponServiceFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<CouponHelper> couponServiceProvider;
    public final javax.inject.Provider<? extends CouponApi> apiProvider;
    public final javax.inject.Provider<ECouponStatusRepository> statusRepositoryProvider;
    public final javax.inject.Provider<Integer> pageSizeProvider;
    public final javax.inject.Provider<PreferenceStore> storeProvider;

    /**
     * The status repository parameter is typed as ECouponRepositoryFactory, so only that factory
     * can be supplied, though it is stored as a plain provider of ECouponStatusRepository.
     */
    public CouponServiceFactory(
            javax.inject.Provider<CouponHelper> couponServiceProvider,
            javax.inject.Provider<? extends CouponApi> apiProvider,
            ECouponRepositoryFactory statusRepositoryProvider,
            javax.inject.Provider<Integer> pageSizeProvider,
            javax.inject.Provider<PreferenceStore> storeProvider
    ) {
        this.couponServiceProvider = couponServiceProvider;
        this.apiProvider = apiProvider;
        this.statusRepositoryProvider = statusRepositoryProvider;
        this.pageSizeProvider = pageSizeProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public CouponRepository get() {
        // Arguments go in by position. The boxed page size is unboxed with intValue, so a null
        // from pageSizeProvider throws NullPointerException before construction.
        return new CouponRepository(
                couponServiceProvider.get(),
                apiProvider.get(),
                statusRepositoryProvider.get(),
                pageSizeProvider.get().intValue(),
                storeProvider.get()
        );
    }
}
