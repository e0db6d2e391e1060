/*
 * View holder for a coupon history footer row, which finds its text view once at construction so
 * later code can use the field directly.
 */
package coupon.history;

import android.view.View;
import android.widget.TextView;

import couponmodule.WelvoNixRes;

public final class CouponFooterViewHolder extends CouponBaseViewHolder {
    public final TextView footerText;

    public CouponFooterViewHolder(View itemView) {
        super(itemView);
        footerText = itemView.findViewById(WelvoNixRes.coupon_history_item_footer);
    }
}
