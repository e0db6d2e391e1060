/*
 * Binds a ProductCItem to a product card and, unlike the A and B holders, rearranges the card's
 * constraints on every bind. The price2 view is pinned to the parent's end, and the favourite and
 * add-to-cart buttons sit below it. As in the other holders, bindData stores the itemId that
 * bindLifecycle hands to observeLifecycle, so bindData has to run first. The images are bound with
 * three multi-picture slots.
 */
package app.cms.productcard

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.cms.CmsAdapter
import app.cms.item.ProductCItem
import app.main.ui.ResourceIds
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.utils.ViewUtils
import cms.ui.ProductCardItemView
import cms.ui.ProductCardBinder

internal class ProductCViewHolder(
    itemView: ProductCardItemView,
    mOnCmsProductClickListener: CmsAdapter.ProductClickListener,
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?
) : CmsBaseViewHolder(itemView), LifecycleBindable {

    /**
     * Stays 0 when there is no product or no salePageId.
     */
    private var itemId: Int = 0

    internal val clickListener: CmsAdapter.ProductClickListener = mOnCmsProductClickListener

    override fun unbind() {
        (itemView as? ProductCardItemView)?.rootView?.releaseLifecycle()
    }

    override fun bindLifecycle() {
        val viewModelStoreOwner = viewModelStoreOwner ?: return
        // Lifecycle observation is skipped when either owner is missing.
        val lifecycleOwner = lifecycleOwner ?: return
        (itemView as? ProductCardItemView)?.rootView?.observeLifecycle(
            viewModelStoreOwner,
            lifecycleOwner,
            itemId
        )
    }

    override fun bindData(item: Any) {
        val item = item as ProductCItem

        // For example, a Hidden product with salePageCode "X" shows "X"; a visible one with
        // salePageId 7 shows "7".
        val id = (if (item.product?.statusDef == SalePageKindDef.Hidden)
            item.product?.salePageCode else item.product?.salePageId?.toString())
        itemId = item.product?.salePageId ?: 0

        ViewUtils.bindText(itemView, id)

        // The listener is created directly here rather than through ProductCClickDispatcher.
        itemView.setOnClickListener(ProductCClickListener(this, item))

        // This local shadows the holder's itemView and is null when the view is not a
        // ProductCardItemView, in which case the layout block is skipped.
        val itemView = (itemView as? ProductCardItemView)
        itemView?.apply {
            setProductCardVisibility(
                if (item.product != null) View.VISIBLE else View.INVISIBLE
            )

            // This call runs again on every bind, so a recycled card always gets the same setting.
            productCardGrid.setSellingStartDateWithTime(false)

            // Pin the second price to the parent's end and place the favourite and cart buttons below it
            ConstraintSet().apply {
                // Cloning starts from the grid's present constraints, so only the anchors cleared
                // and reconnected below change.
                clone(productCardGrid)
                // The old top and end anchors are cleared first so that they do not remain
                // alongside the new connections; running this again on a recycled card yields the
                // same layout.
                clear(
                    ResourceIds.product_card_fav_button,
                    ConstraintSet.TOP
                )
                clear(
                    ResourceIds.product_card_add_to_shopping_cart,
                    ConstraintSet.TOP
                )
                clear(
                    ResourceIds.product_card_price2, ConstraintSet.END
                )
                connect(
                    ResourceIds.product_card_price2,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                connect(
                    ResourceIds.product_card_fav_button,
                    ConstraintSet.TOP,
                    ResourceIds.product_card_price2,
                    ConstraintSet.BOTTOM
                )
                connect(
                    ResourceIds.product_card_add_to_shopping_cart,
                    ConstraintSet.TOP,
                    ResourceIds.product_card_price2,
                    ConstraintSet.BOTTOM
                )
            }.applyTo(productCardGrid)
        }

        // this.itemView is used because the local itemView above may be null.
        ProductCardBinder.bind(
            this.itemView,
            productName = item.title,
            imageUrls = item.multiplePicUrls,
            imageUrl = item.singlePicUrl,
            isFavoriteOn = item.favoriteStatus.isTurnOn,
            priceInfo = item.priceInfo,
            multiplePicCount = 3
        )
    }
}
