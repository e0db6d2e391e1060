package app.compose.util;

import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData;

/**
 * Factory for {@link CouponOfflineUsePresenter}.
 */
public final class CouponOfflineUseFactory implements di.Factory {

    public final inject.Provider<CouponOfflineUseActivityInfo> activityInfoProvider;
    public final inject.Provider<CouponOfflineUseDisplayData> displayDataProvider;
    public final inject.Provider<StoredValueViewModel> settingsProvider;
    public final inject.Provider<ComposeHelper> helperProvider;

    public CouponOfflineUseFactory(
            inject.Provider<CouponOfflineUseActivityInfo> activityInfoProvider,
            inject.Provider<CouponOfflineUseDisplayData> displayDataProvider,
            inject.Provider<StoredValueViewModel> settingsProvider,
            inject.Provider<ComposeHelper> helperProvider
    ) {
        this.activityInfoProvider = activityInfoProvider;
        this.displayDataProvider = displayDataProvider;
        this.settingsProvider = settingsProvider;
        this.helperProvider = helperProvider;
    }

    /**
     * Providers are read on every call and in constructor order: activity info, display data,
     * settings, then helper.
     */
    @Override
    public CouponOfflineUsePresenter get() {
        return new CouponOfflineUsePresenter(
                activityInfoProvider.get(),
                displayDataProvider.get(),
                settingsProvider.get(),
                helperProvider.get()
        );
    }
}
