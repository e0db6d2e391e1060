/*
 * Mutable holder for the activity info and optional display data that OfflineUseComponent's
 * constructor takes.
 */
package coupon;

import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData;

public final class OfflineUseArgs {
    public CouponOfflineUseActivityInfo activityInfo;
    public CouponOfflineUseDisplayData displayData;

}
