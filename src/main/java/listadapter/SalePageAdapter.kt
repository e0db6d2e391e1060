/*
 * Shows two lists as one: the adapter's own items (header and sale pages) fill the first positions
 * and the recommendation section's rows follow, so section row i sits at items.size + i. Each row
 * class maps to a ViewType id; sale page and recommendation B product rows get a Card, the loading
 * row a spinner, and everything else a padded TextView.
 */
package listadapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.productcard2.ProductCardEntity
import app.productcard2.ProductCardView
import app.salepage.list.RecommendProductAWrapper
import app.salepage.list.RecommendProductBWrapper
import callback.SalePageCallback
import com.torlanix.R
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.event.SalePageHeadClickEvent
import events.EventDispatcher
import shoppingcart.AddToShoppingCartMode

/**
 * The rows of a category list: an optional header, the sale pages as product cards (price,
 * favourite, add to cart, living as long as [owner]), then the recommendation section. Binding the
 * last sale page asks for the next page.
 */
class SalePageAdapter(val owner: LifecycleOwner, val callback: SalePageCallback) : RecyclerView.Adapter<SalePageAdapter.Holder>() {

    enum class ViewType(val id: Int) {
        HEADER(0), PRODUCT(1), RECOMMEND_A(2), RECOMMEND_B_HEADER(3), RECOMMEND_B(4), RECOMMEND_B_FOOTER(5), RECOMMEND_B_LOADING(6);

        companion object {
            /** Null for an id no type has (an empty list's -1). */
            @JvmStatic
            fun fromId(id: Int): ViewType? = values().firstOrNull { it.id == id }
        }
    }

    /** The recommendations below the sale pages and their rows. */
    class RecommendSection {
        var recommendA: RecommendProductAWrapper? = null
        var recommendB: RecommendProductBWrapper? = null
        val items: MutableList<Any> = mutableListOf()

        fun clearRecommendB() {
            // Only recommendation B's four row kinds are removed; A's row stays. Nothing is
            // notified here.
            items.removeAll { it is RecommendBHeaderItem || it is RecommendBProductItem || it is RecommendBFooterItem || it is RecommendBLoadingItem }
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /** A sale page's card: its picture, title, prices, the add-to-cart button and the heart. */
    class Card(context: Context) : ProductCardView(context, null, AddToShoppingCartMode()) {
        /**
         * These are declared above init, so the views already exist when init lays them out;
         * Kotlin runs initializers and init blocks in order.
         */
        override val imageView = ImageView(context).apply { setImageResource(R.drawable.bg_default) }
        override val titleView = TextView(context)
        override val suggestPriceView = TextView(context)
        override val priceView = TextView(context)
        override val addToShoppingCartButton = Button(context).apply { setText(R.string.product_sku_add_to_cart) }
        override val addToFavButton = FavoriteButton(context)

        init {
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(16, 16, 16, 16)
                // Width -1 is MATCH_PARENT; the picture is 160 pixels high.
                addView(imageView, LinearLayout.LayoutParams(-1, 160))
                listOf(titleView, priceView, suggestPriceView).forEach { addView(it) }
                addView(LinearLayout(context).apply {
                    addView(addToShoppingCartButton)
                    addView(addToFavButton)
                })
            })
        }

        /**
         * These hooks are left empty, so such calls change nothing on this card.
         */
        override fun bindCmsProductCards(cmsProductCardEdge: CmsProductCardEdge, cmsProductCardList: List<String>) {}
        override fun bindPriceColor(soldOutActionDef: SoldOutActionType) {}
        override fun clearPriceState() {}
        override fun setRegularPriceState() {}
        override fun showRegularPriceColor() {}
    }

    /** The header and sale page rows. */
    val items: MutableList<Any> = mutableListOf()
    private val recommendSection = RecommendSection()
    var itemClickListener: ((ProductCardEntity) -> Unit)? = null
    /**
     * While this is null, reaching the last sale page does nothing.
     */
    var loadMoreListener: (() -> Unit)? = null

    fun getRecommendSection(): RecommendSection = recommendSection

    fun addProducts(infoList: ArrayList<*>) {
        val start = items.size
        // Entries that aren't ProductCardEntity are dropped and not counted: 10 entries with 2
        // others insert 8 rows at the old end of items, ahead of the recommendation rows.
        infoList.filterIsInstance<ProductCardEntity>().forEach { items.add(it) }
        notifyItemRangeInserted(start, items.size - start)
    }

    fun clear() {
        items.clear()
        recommendSection.items.clear()
        // Both lists change, so the whole set is refreshed.
        notifyDataSetChanged()
    }

    /**
     * Example: with 3 items and 2 section rows, position 4 misses items and reads section row 1. A
     * position past both gives null.
     */
    private fun itemAt(position: Int): Any? = items.getOrNull(position) ?: recommendSection.items.getOrNull(position - items.size)

    override fun getItemCount(): Int = items.size + recommendSection.items.size

    /**
     * A row of any other class gets -1, which fromId turns into null and onCreateViewHolder turns
     * into a TextView.
     */
    override fun getItemViewType(position: Int): Int = when (itemAt(position)) {
        is HeaderItem -> ViewType.HEADER.id
        is ProductCardEntity -> ViewType.PRODUCT.id
        is RecommendAItem -> ViewType.RECOMMEND_A.id
        is RecommendBHeaderItem -> ViewType.RECOMMEND_B_HEADER.id
        is RecommendBProductItem -> ViewType.RECOMMEND_B.id
        is RecommendBFooterItem -> ViewType.RECOMMEND_B_FOOTER.id
        is RecommendBLoadingItem -> ViewType.RECOMMEND_B_LOADING.id
        else -> -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
        when (ViewType.fromId(viewType)) {
            // Each created card is added as an observer of owner's lifecycle.
            ViewType.PRODUCT, ViewType.RECOMMEND_B -> Card(parent.context).also { owner.lifecycle.addObserver(it) }
            ViewType.RECOMMEND_B_LOADING -> ProgressBar(parent.context)
            else -> TextView(parent.context).apply { setPadding(24, 16, 24, 16) }
        },
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val view = holder.itemView
        // Loading and unknown rows bind nothing. The TextView casts hold because their types fall
        // to the else branch of onCreateViewHolder.
        when (val item = itemAt(position)) {
            is ProductCardEntity -> bindProduct(view, item)
            is RecommendBProductItem -> bindProduct(view, item.product)
            is HeaderItem -> (view as TextView).apply {
                text = item.data.title
                // A header tap goes out as an event on the default dispatcher, not through
                // callback.
                setOnClickListener { EventDispatcher.getDefault().post(SalePageHeadClickEvent(item.data)) }
            }
            is RecommendAItem -> (view as TextView).text = item.wrapper.result.title
            is RecommendBHeaderItem -> (view as TextView).text = item.title
            is RecommendBFooterItem -> (view as TextView).apply {
                setText(R.string.salepage_recommend_more)
                setOnClickListener { callback.openLink(item.moreLink) }
            }
        }
        // Example: with 10 sale pages, binding position 9 asks for more. Rebinding it after
        // scrolling back asks again, so the listener has to tolerate repeats. With only a header,
        // nothing is asked.
        if (position == items.size - 1 && items.lastOrNull() is ProductCardEntity) loadMoreListener?.invoke()
    }

    private fun bindProduct(view: View, item: ProductCardEntity) {
        // The cast holds because PRODUCT and RECOMMEND_B rows both get a Card.
        val card = view as Card
        card.setup(item)
        // Set on each bind, replacing the listener of the row's previous item.
        card.setOnClickListener { itemClickListener?.invoke(item) }
    }
}
