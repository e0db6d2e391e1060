/*
 * Shared RecyclerView view holder type that the footer, item and list coupon holders extend.
 */
package coupon.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CouponBaseViewHolder extends RecyclerView.ViewHolder {
    public CouponBaseViewHolder(View itemView) {
        super(itemView);
    }
}
