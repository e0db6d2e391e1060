/*
 * View holder that only wraps its item view, with no fields.
 */
package coupon.history;

import android.view.View;

public final class CouponListViewHolder extends CouponBaseViewHolder {

    public CouponListViewHolder(View itemView) {
        super(itemView);
    }

}
