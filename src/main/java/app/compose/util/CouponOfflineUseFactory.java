package app.compose.util;

import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData;

/**
 * Factory for {@link CouponOfflineUsePresenter}.
 */
public final class CouponOfflineUseFactory implements gr.b_2 {

    public final lr.a_2<CouponOfflineUseActivityInfo> activityInfoProvider;
    public final lr.a_2<CouponOfflineUseDisplayData> displayDataProvider;
    public final lr.a_2<StoredValueViewModel> settingsProvider;
    public final lr.a_2<ComposeHelper> helperProvider;

    public CouponOfflineUseFactory(
            lr.a_2<CouponOfflineUseActivityInfo> activityInfoProvider,
            lr.a_2<CouponOfflineUseDisplayData> displayDataProvider,
            lr.a_2<StoredValueViewModel> settingsProvider,
            lr.a_2<ComposeHelper> helperProvider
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
