/*
 * View holder for a coupon history row; item stays null until assigned.
 */
package coupon.history;

import android.view.View;

public final class CouponItemViewHolder extends CouponBaseViewHolder {

    public couponmodel.CouponHistoryItem item;

    public CouponItemViewHolder(View itemView) {
        super(itemView);
    }

}
