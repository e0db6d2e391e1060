/*
 * Mutable holder for the activity and navigator that PointExchangeComponent's constructor takes.
 */
package coupon;

import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

import rxutil.DisposableHelper;

public final class PointExchangeArgs {
    public CouponPointExchangeListActivity activity;
    public DisposableHelper navigator;
}
