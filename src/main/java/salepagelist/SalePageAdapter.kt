/*
 * Holds product cards in one list that only grows by appended pages or is emptied, and binds each
 * card to title and price text views. Clicks map the entity through ProductGroupItemMapper before
 * the listener sees it, and binding the last row is what triggers paging.
 */
package salepagelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.productcard2.ProductCardEntity
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import paging.ScrollPager
import productclick.ProductItemClickListener
import productgroup.ProductGroupItemMapper

/**
 * A product list's cards in the order they came: title, price and the suggested price. Showing
 * the last card asks [loadingCallback] for the next page; a click goes to [onItemClickListener].
 */
class SalePageAdapter(
    private val fragment: Fragment,
    private val loadingCallback: ScrollPager.LoadingCallback,
) : RecyclerView.Adapter<SalePageAdapter.Holder>() {
    val items = ArrayList<ProductCardEntity>()
    var onItemClickListener: ProductItemClickListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.search_item_title)
        val price: TextView = view.findViewById(R.id.search_item_price)
        val suggestPrice: TextView = view.findViewById(R.id.search_item_suggest_price)
    }

    fun addItems(products: List<ProductCardEntity>) {
        val start = items.size
        items.addAll(products)
        // Only the appended range is announced, starting from the old size; for example, 20 items
        // plus 10 new ones inserts positions 20 to 29.
        notifyItemRangeInserted(start, products.size)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.search_salepage_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.title.text = item.title
        // stripTrailingZeros drops the scale and toPlainString avoids exponent form, so 120.50
        // shows as 120.5 and 100.00 as 100 rather than 1E+2.
        holder.price.text = context.getString(R.string.search_price, item.price.stripTrailingZeros().toPlainString())
        holder.suggestPrice.text = context.getString(R.string.search_price, item.suggestPrice.stripTrailingZeros().toPlainString())
        // The suggested price shows only when it is above the price; equal prices hide it.
        holder.suggestPrice.visibility = if (item.suggestPrice > item.price) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            val card = ProductGroupItemMapper(fragment.requireContext()).map(item, emptyList(), false, AppConfig.isFlagEnabled())
            // The position is read at click time, so it follows later inserts.
            onItemClickListener?.onItemClick(holder.bindingAdapterPosition, card)
        }
        // Fires each time the last row binds, so rebinding that row can ask for the next page
        // again; the paging must tolerate repeats.
        if (position == items.size - 1) loadingCallback.onLoadMore()
    }
}
