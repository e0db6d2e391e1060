package app.shoppingcart.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of shoppingcart_reachqty_head_item: the sale page's picture, then its quantity. */
class SalePageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val imageView: ImageView = (itemView as ViewGroup).getChildAt(0) as ImageView

    @JvmField
    val qtyView: TextView = (itemView as ViewGroup).getChildAt(1) as TextView
}
