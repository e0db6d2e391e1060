/*
 * Product B counterpart of the product A holder: it binds a ProductBItem to a product card, stores
 * the salePageId for the lifecycle observation, and installs a ProductBClickListener. Call
 * bindData before bindLifecycle so observeLifecycle gets the current itemId, and use unbind to
 * release it.
 */
package app.cms.productcard

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.cms.CmsAdapter
import app.cms.item.ProductBItem
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.utils.ViewUtils
import cms.ui.ProductCardItemView
import cms.ui.ProductCardBinder

internal class ProductBViewHolder(
    itemView: ProductCardItemView,
    mOnCmsProductClickListener: CmsAdapter.ProductClickListener,
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?
) : CmsBaseViewHolder(itemView), LifecycleBindable {

    internal val clickListener: CmsAdapter.ProductClickListener = mOnCmsProductClickListener

    /**
     * Stays 0 when there is no product or no salePageId.
     */
    private var itemId: Int = 0

    override fun unbind() {
        (itemView as? ProductCardItemView)?.rootView?.releaseLifecycle()
    }

    override fun bindLifecycle() {
        val viewModelStoreOwner = viewModelStoreOwner ?: return
        // Nothing is observed unless both owners were given.
        val lifecycleOwner = lifecycleOwner ?: return
        (itemView as? ProductCardItemView)?.rootView?.observeLifecycle(
            viewModelStoreOwner,
            lifecycleOwner,
            itemId
        )
    }

    override fun bindData(item: Any) {
        val item = item as ProductBItem

        // A Hidden status selects salePageCode; otherwise salePageId becomes text, for example 45
        // gives "45".
        val id = (if (item.product?.statusDef == SalePageKindDef.Hidden)
            item.product?.salePageCode else item.product?.salePageId?.toString())
        itemId = item.product?.salePageId ?: 0

        ViewUtils.bindText(itemView, id)

        itemView.setOnClickListener(ProductBClickListener(this, item))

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
