/*
 * Reports a tap on a product A card through onProductClick with the product A tracking string,
 * then passes the same product to the adapter's handleItemClick. A null product makes the tap a
 * no-op.
 */
package app.cms.productcard

import android.view.View
import app.cms.item.ProductAItem
import common.CommonStrings

internal class ProductAClickListener(
    private val viewHolder: ProductAViewHolder,
    private val productItem: ProductAItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        val listener = viewHolder.clickListener
        val cmsAdapter = listener.cmsAdapter
        val product = productItem.product
        product?.let {
            listener.onProductClick(
                product = it,
                spmTracking = listener.cmsAdapter.context.getString(
                    CommonStrings.fa_cms_product_a
                ),
                trackingInfo = productItem.trackingInfo
            )
            cmsAdapter.handleItemClick(it)
        }
    }
}
