package app.compose.util;

import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData;

import offlineuse.OfflineUseCase;
import offlineuse.OfflineUseRepository;

/**
 * The offline use screen's presenter: the coupon shown to the store's cashier and since when it
 * is shown (kept from the first time the member opened it for use).
 */
public final class CouponOfflineUsePresenter {
    public final CouponOfflineUseActivityInfo info;
    public final CouponOfflineUseDisplayData displayData;
    private final OfflineUseCase useCase;
    private final OfflineUseRepository repository;

    public CouponOfflineUsePresenter(
            CouponOfflineUseActivityInfo info,
            CouponOfflineUseDisplayData displayData,
            OfflineUseCase useCase,
            OfflineUseRepository repository) {
        this.info = info;
        this.displayData = displayData;
        this.useCase = useCase;
        this.repository = repository;
    }

    /** The texts of the screen; the first call for a coupon records now as the time it was shown. */
    public String shownSince(long now) {
        String key = String.valueOf(info.getMemberCouponId() != null ? info.getMemberCouponId() : info.getCouponId());
        Long shownAt = repository.shownAt(key);
        if (shownAt == null) {
            shownAt = now;
            repository.saveShownAt(key, now);
        }
        return useCase.shownSince(shownAt);
    }

    public String usableUntil() {
        return displayData == null ? null : useCase.usableUntil(displayData.getUsingEndTime());
    }
}
