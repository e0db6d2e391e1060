/*
 * Builds route entries that open a coupon screen through the shared router.
 */
package coupon;

import android.content.Context;

import com.torlanix.data.model.ecoupon.v2.CouponType;
import com.torlanix.nineyirouter.RouteMeta;
import com.torlanix.nineyirouter.Router;

/** Routes to the coupon screens. */
public final class CouponRouter {
    private final Context context;

    public CouponRouter(Context context) {
        this.context = context;
    }

    /** The coupon screen [pageType] listing [couponType]. */
    public RouteMeta couponRoute(CouponPageType pageType, CouponType couponType) {
        // Both values go in as enum names. For example, CollectedCouponList with a type named X
        // gives "…?page=CollectedCouponList&couponType=X".
        return Router.build("com.torlanix.base.router.args.WelvoNixFragment?page=" + pageType.name() + "&couponType=" + couponType.name(), null);
    }
}
