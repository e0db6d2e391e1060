/*
 * Binds a buy-again CMS row: it applies the section's background color and padding, then shows the
 * section's products in a horizontal list. Tapping a product logs analytics and opens its sale
 * page. cmsType must be set before bind, and productClickListener before any product is tapped, or
 * reading them throws.
 */
package app.cms.productcard

import android.graphics.Color
import android.view.View
import androidx.compose.material.e_2
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import advertising.Analytics
import app.cms.CmsAdapter
import app.cms.PageType
import app.cms.OpenProductCallback
import app.cms.CmsAdapter.ProductClickListener2
import app.main.ui.ResourceIds
import app.cms.sections.SaleItemInfo
import buyagain.BuyAgainItemDecoration
import buyagain.BuyAgainProductAdapter
import cmsitem.CmsBuyAgainData
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.product.BlurDismissListener
import common.CommonStrings
import java.util.Objects

@StabilityInferred(parameters = 0)
class CmsBuyAgainViewHolder(itemView: View) : CmsBaseViewHolder(itemView) {

    /**
     * Read only when a product is tapped, where it is cast to CmsAdapter.ProductClickListener to
     * reach the adapter.
     */
    lateinit var productClickListener: ProductClickListener2
    lateinit var cmsType: PageType

    override fun bind(item: Any) {
        val buyAgainData = item as CmsBuyAgainData
        val cmsSpaceInfo = buyAgainData.spaceInfo
        // When the title is turned on, the default top padding stays even under custom spacing.
        val isTurnOn = buyAgainData.title.isTurnOn()

        cmsSpaceInfo?.let {
            // Color.parseColor throws IllegalArgumentException if the background color string
            // cannot be parsed.
            itemView.setBackgroundColor(Color.parseColor(it.backgroundColor))
            var leftPadding = e_2.a(itemView, 0.0f)
            var rightPadding = e_2.a(itemView, 0.0f)
            var topPadding = e_2.a(itemView, 5.0f)
            var bottomPadding = e_2.a(itemView, 5.0f)
            // Despite the Dp names these are raw pixel sizes from displayMetrics, and custom
            // padding values are percentages of them.
            val screenHeightDp = itemView.resources.displayMetrics.heightPixels
            val screenWidthDp = itemView.resources.displayMetrics.widthPixels

            // Only case-insensitive "custom" spacing overrides the defaults, and a null side keeps
            // its default. For example, paddingLeft 4 on a 1080-pixel-wide screen gives 4 * 1080 /
            // 100 = 43, with integer division dropping the fraction.
            if (it.spacingSetting.equals("custom", true)) {
                it.paddingBottom?.let { padding -> bottomPadding = padding.toInt() * screenHeightDp / 100 }
                it.paddingTop?.let { padding -> topPadding = if (!isTurnOn) padding.toInt() * screenHeightDp / 100 else topPadding }
                it.paddingLeft?.let { padding -> leftPadding = padding.toInt() * screenWidthDp / 100 }
                it.paddingRight?.let { padding -> rightPadding = padding.toInt() * screenWidthDp / 100 }
            }
            itemView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
        }
        val recyclerView = itemView.findViewById<RecyclerView>(ResourceIds.cms_buy_again_list)
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // View holders are recycled and bind runs again, so without this check each rebind would
        // stack another decoration. The decoration keeps the product count from the first bind.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(BuyAgainItemDecoration(itemView.context, buyAgainData.productList?.size ?: 0))
        }
        // A new adapter is built on every bind, so the click lambda and product list always belong
        // to the current item.
        recyclerView.adapter = BuyAgainProductAdapter().apply {
            this.onItemClick = { saleItemInfo: SaleItemInfo ->
                val cmsAdapter = (productClickListener as CmsAdapter.ProductClickListener).adapter
                val eventName = cmsAdapter.context.getString(CommonStrings.fa_cms_buy_again_product)
                // Hidden sale pages are tracked by their own id string
                val salePageId = if (SalePageKindDef.Hidden.name == saleItemInfo.salePageKind) {
                    // A missing id becomes an empty string, so tracking still receives a value.
                    saleItemInfo.hiddenSalePageId ?: ""
                } else {
                    val id = saleItemInfo.salePageId
                    if (id != null) Objects.toString(id, "") else ""
                }
                val analytics = Analytics.getInstance()
                val productName = saleItemInfo.productName
                analytics.trackProductClick(
                    eventName, salePageId, productName,
                    cmsAdapter.pageName, cmsAdapter.pageId, cmsAdapter.pageCode,
                )
                if (true == null) {
                    if (false == BlurDismissListener.flag.value) {
                        BlurDismissListener.showDialog(cmsAdapter.context, OpenProductCallback(cmsAdapter, saleItemInfo))
                    } else {
                        cmsAdapter.openSaleItem(saleItemInfo)
                    }
                } else {
                    cmsAdapter.openSaleItem(saleItemInfo)
                }
            }
            // This is copied at bind time, so an unset cmsType throws
            // UninitializedPropertyAccessException here.
            this.cmsType = this@CmsBuyAgainViewHolder.cmsType
        }.also {
            // A null product list is shown as an empty list.
            it.productList = buyAgainData.productList ?: emptyList()
        }
    }
}
