/*
 * Binds a ProductAItem to a product card view and ties the card's root view to a lifecycle.
 * bindData stores the itemId that bindLifecycle later passes to observeLifecycle, so bindData has
 * to run first; unbind releases what bindLifecycle set up. bindData writes the id text, installs a
 * click listener, and fills the card with two multi-picture slots.
 */
package app.cms.productcard

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.cms.CmsAdapter
import app.cms.item.ProductAItem
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.utils.ViewUtils
import cms.ui.ProductCardItemView
import cms.ui.ProductCardBinder

internal class ProductAViewHolder(
    itemView: ProductCardItemView,
    mOnCmsProductClickListener: CmsAdapter.ProductClickListener,
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?
) : CmsBaseViewHolder(itemView), LifecycleBindable {

    internal val clickListener: CmsAdapter.ProductClickListener = mOnCmsProductClickListener

    /**
     * Stays 0 when the bound item has no product or no salePageId.
     */
    private var itemId: Int = 0

    override fun unbind() {
        (itemView as? ProductCardItemView)?.rootView?.releaseLifecycle()
    }

    override fun bindLifecycle() {
        // Both owners are required; if either is null, nothing is observed.
        val viewModelStoreOwner = viewModelStoreOwner ?: return
        val lifecycleOwner = lifecycleOwner ?: return
        (itemView as? ProductCardItemView)?.rootView?.observeLifecycle(
            viewModelStoreOwner,
            lifecycleOwner,
            itemId
        )
    }

    override fun bindData(item: Any) {
        val item = item as ProductAItem

        // A hidden product shows its salePageCode, any other its salePageId as text, for example
        // 123 gives "123"; a null product gives null.
        val id = if (item.product?.statusDef == SalePageKindDef.Hidden) item.product?.salePageCode
            else item.product?.salePageId?.toString()
        itemId = item.product?.salePageId ?: 0

        ViewUtils.bindText(itemView, id)

        // A new listener is set on every bind, so a recycled holder reports the item it currently
        // shows.
        itemView.setOnClickListener(ProductAClickListener(this, item))

        (itemView as? ProductCardItemView)?.setProductCardVisibility(
            if (item.product != null) View.VISIBLE else View.INVISIBLE
        )

        ProductCardBinder.bind(
            itemView,
            productName = item.title,
            imageUrls = item.multiplePicUrls,
            imageUrl = item.singlePicUrl,
            isFavoriteOn = item.favoriteStatus.isTurnOn,
            priceInfo = item.priceInfo,
            multiplePicCount = 2
        )
    }
}
