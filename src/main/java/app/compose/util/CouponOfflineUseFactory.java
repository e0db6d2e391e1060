/*
 * Dagger factory that builds a new CouponOfflineUsePresenter on every get call by pulling one
 * value from each of four providers. The providers are fixed at construction and kept in public
 * fields, and get passes their values to the presenter constructor by position, so the order there
 * must match the presenter's parameter order.
 */
package app.compose.util;

import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData;

import offlineuse.OfflineUseCase;
import offlineuse.OfflineUseRepository;

/**
 * Factory for {@link CouponOfflineUsePresenter}.
 */
public final class CouponOfflineUseFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<CouponOfflineUseActivityInfo> activityInfoProvider;
    public final javax.inject.Provider<CouponOfflineUseDisplayData> displayDataProvider;
    public final javax.inject.Provider<OfflineUseCase> settingsProvider;
    public final javax.inject.Provider<OfflineUseRepository> helperProvider;

    public CouponOfflineUseFactory(
            javax.inject.Provider<CouponOfflineUseActivityInfo> activityInfoProvider,
            javax.inject.Provider<CouponOfflineUseDisplayData> displayDataProvider,
            javax.inject.Provider<OfflineUseCase> settingsProvider,
            javax.inject.Provider<OfflineUseRepository> helperProvider
    ) {
        this.activityInfoProvider = activityInfoProvider;
        this.displayDataProvider = displayDataProvider;
        this.settingsProvider = settingsProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public CouponOfflineUsePresenter get() {
        // Each provider is asked again on every call, so whether the four arguments are fresh or
        // shared objects depends on how those providers are scoped.
        return new CouponOfflineUsePresenter(
                activityInfoProvider.get(),
                displayDataProvider.get(),
                settingsProvider.get(),
                helperProvider.get()
        );
    }
}
