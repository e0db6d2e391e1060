/*
 * Binds sale items into rows of the cms_buy_again_item layout; setting productList redraws the
 * list, and each row's tap reports its item to onItemClick.
 */
package buyagain

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cms.PageType
import app.cms.sections.SaleItemInfo
import app.util.ImageLoader
import com.torlanix.R

/** The buy-again products in a row: each its picture, name and price; a tap goes to [onItemClick]. */
class BuyAgainProductAdapter : RecyclerView.Adapter<BuyAgainProductAdapter.Holder>() {
    /**
     * Read when a row is tapped, so it can be set after binding; while null, taps do nothing.
     */
    var onItemClick: ((SaleItemInfo) -> Unit)? = null
    var cmsType: PageType? = null
    var productList: List<SaleItemInfo> = emptyList()
        set(value) {
            field = value
            // Every replacement redraws all rows, since no diff of old and new lists is computed.
            notifyDataSetChanged()
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = productList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.cms_buy_again_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = productList[position]
        holder.itemView.findViewById<TextView>(R.id.cms_module_title).text = item.productName
        holder.itemView.findViewById<TextView>(R.id.cms_module_text).text = item.price
        // ImageLoader loads the item's imageUrl into the row's image view.
        ImageLoader.from(holder.itemView.context).load(holder.itemView.findViewById<ImageView>(R.id.cms_module_image), item.imageUrl)
        // The listener is set again on each bind, so a recycled row reports the item it now shows,
        // not the one it first held.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }
}
