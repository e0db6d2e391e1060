package app.coupon.product

import androidx.recyclerview.widget.GridLayoutManager
import com.torlanix.module.coupon.ui.product.CouponProductFragment

/**
 * Each position must be a valid index into fragment.listItems.
 */
class ProductSpanSizeLookup(private val fragment: CouponProductFragment) : GridLayoutManager.SpanSizeLookup() {
    // Items of view type 2 take one column, all others span the full row
    override fun getSpanSize(position: Int) = if (fragment.adapter.dataList[position].viewType == 2) 1 else 2
}
