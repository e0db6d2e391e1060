/*
 * Binds the catering orders module: it sets the title and rebuilds the list with one padded
 * TextView per order. Each line's tap goes through one CateringOrderClickHandler built for this
 * holder, which exposes cateringOrdersListener as cateringOrderClickListener.
 */
package app.cms.productcard

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.cms.CmsAdapter
import app.cms.PageType
import com.torlanix.R
import cmsitem.CmsCateringOrdersData

/** The catering reservation orders module (view type 20): one line an order; a tap opens the order. */
class CmsCateringOrdersViewHolder(itemView: View) : CmsBaseViewHolder(itemView), ViewStateObservable {
    lateinit var cmsType: PageType
    lateinit var cateringOrdersListener: CmsAdapter.CateringOrdersListener

    override val cateringOrderClickListener: Any get() = cateringOrdersListener

    override fun bind(item: Any) {
        val data = item as CmsCateringOrdersData
        itemView.findViewById<TextView>(R.id.cms_module_title).text = data.title.title
        val list = itemView.findViewById<LinearLayout>(R.id.cms_module_list)
        // Cleared on each bind, or a reused row would keep the order lines of its earlier data.
        list.removeAllViews()
        val onClick = CateringOrderClickHandler(this)
        data.orders.forEach { order ->
            list.addView(TextView(itemView.context).apply {
                text = order.name
                setPadding(0, 8, 0, 8)
                setOnClickListener { onClick(order) }
            })
        }
    }
}
