/*
 * Holds the click listeners for product C cards and forgotten-card rows, plus a dispatcher that
 * picks one of them by kind when it is constructed. References arrive as Any and are cast on every
 * click, so mismatched types fail only when the view is tapped.
 */
package app.cms.productcard

import android.view.View
import app.cms.item.ProductCItem
import common.CommonStrings
import quanelor.ForgottenCardItem
import quanelor.ForgottenCardViewHolder

internal class ProductCClickListener(
    private val holderRef: Any, private val itemRef: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        (holderRef as ProductCViewHolder).let { holder ->
            (itemRef as ProductCItem).let { item ->
            val listener = holder.clickListener
            val cmsAdapter = listener.cmsAdapter
            val product = item.product
            // With no product the tap is ignored; otherwise it is reported with the product C
            // tracking string and then handled by the adapter.
            product?.let {
                listener.onProductClick(
                    product = it,
                    spmTracking = listener.cmsAdapter.context.getString(
                        CommonStrings.fa_cms_product_c
                    ),
                    trackingInfo = item.trackingInfo
                )
                cmsAdapter.handleItemClick(it)
            }
            }
        }
    }
}
/**
 * The dispatcher selects this listener for every kind other than 0, not only 1; a null onItemClick
 * makes the tap a no-op.
 */
internal class ForgottenCardClickListener(
    private val holderRef: Any, private val itemRef: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        (holderRef as ForgottenCardViewHolder).let { holder ->
            (itemRef as ForgottenCardItem).let { item ->
                holder.onItemClick?.invoke(item)
            }
        }
    }
}

/**
 * The one click listener of product C cards (kind 0: a ProductCViewHolder and its ProductCItem)
 * and of the forgotten cards' rows (kind 1: a ForgottenCardViewHolder and its ForgottenCardItem).
 */
internal class ProductCClickDispatcher(
    holderRef: Any, itemRef: Any, kind: Int,
) : View.OnClickListener by (if (kind == 0) ProductCClickListener(holderRef, itemRef) else ForgottenCardClickListener(holderRef, itemRef))
