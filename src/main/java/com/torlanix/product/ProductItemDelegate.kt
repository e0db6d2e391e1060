/*
 * Maps each row of a product page's list to a view type and builds the holder for that row. A
 * row's view type is the index of its exact class in types. onCreateViewHolder turns that index
 * back into a class to choose the holder, so the list and the when must stay in step: a new kind
 * of row needs its class in types and a branch of its own. ProductBaseAdapter owns the instance
 * and reads items, viewTypeOf and onCreateViewHolder from it.
 */
package com.torlanix.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import app.base.BaseViewHolder
import com.torlanix.R
import app.product.model.ProductEmptyItem
import app.product.model.ProductLink
import app.product.model.ProductSpecItem
import app.product.model.SectionTitleItem
import app.product.model.TextItem
import app.productviewholder.ProductEmptyViewHolder
import app.productviewholder.ProductSpecViewHolder
import app.productviewholder.ProductTitleViewHolder
import app.productviewholder.ProductWebViewHolder
import app.productviewholder.ProductYoutubeViewHolder
import com.torlanix.product.firstscreen.FirstScreenItem
import fk.FirstScreenHolder

/** The rows of a product page's list and the holder of each kind of row. */
class ProductItemDelegate {
    /**
     * Filled by ProductBaseAdapter.setItems; the adapter's positions index straight into it.
     */
    val items = ArrayList<ProductItem>()

    /** Told of clicks on staff board styles. */
    var staffBoardListener: yn.StaffBoardListener? = null

    private val types = listOf(
        FirstScreenItem::class.java, SectionTitleItem::class.java, ProductSpecItem::class.java, TextItem::class.java,
        ProductLink::class.java, ProductEmptyItem::class.java, bk.RelatedItem::class.java, productmodel.RelatedItem::class.java,
        productmodel.TextItem::class.java, StaffBoardRowItem::class.java,
    )

    /**
     * Matches the item's exact class, not a subtype: a subclass of a listed class, or any unlisted
     * class, gets -1.
     */
    fun viewTypeOf(item: ProductItem): Int = types.indexOf(item.javaClass)

    @Suppress("UNCHECKED_CAST")
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ProductItem> {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the holder's view itself.
        fun inflate(layout: Int): View = inflater.inflate(layout, parent, false)
        // Anything past the listed branches gets a StaffBoardRowHolder, and with this list that is
        // StaffBoardRowItem. The holder takes staffBoardListener as it is when the holder is made,
        // so the listener must be set before rows are shown.
        val holder: BaseViewHolder<*> = when (types[viewType]) {
            FirstScreenItem::class.java -> FirstScreenHolder(inflate(R.layout.product_first_screen_item))
            SectionTitleItem::class.java -> ProductTitleViewHolder(inflate(R.layout.viewholder_product_section_title))
            ProductSpecItem::class.java -> ProductSpecViewHolder(LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL })
            TextItem::class.java -> ProductWebViewHolder(inflate(R.layout.viewholder_product_webview))
            ProductLink::class.java -> ProductYoutubeViewHolder(inflate(R.layout.viewholder_product_youtube))
            ProductEmptyItem::class.java -> ProductEmptyViewHolder(Space(parent.context).apply { minimumHeight = 48 })
            bk.RelatedItem::class.java -> RecommendRowHolder(parent.context)
            productmodel.RelatedItem::class.java -> RelatedProductHolder(parent.context)
            productmodel.TextItem::class.java -> TextLinkHolder(parent.context)
            else -> StaffBoardRowHolder(parent.context).also { it.listener = staffBoardListener }
        }
        // The cast is unchecked under erasure; binding holds because each holder was chosen from
        // the same class as the item at that view type.
        return holder as BaseViewHolder<ProductItem>
    }
}
