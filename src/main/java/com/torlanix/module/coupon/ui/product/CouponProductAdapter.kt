/*
 * Renders ListItemModel rows whose viewType chooses the view. Type 2 gets a SalePageAdapter
 * product card that observes the owner's lifecycle; every other type gets a padded column of two
 * text views. Binding switches on the item's data: CouponItemData fills the card and sends taps to
 * actionHandler, a category header shows its name and count, a coupon shows its name and
 * description, and anything else empties the row. The caller replaces dataList as a whole; setting
 * it does not notify the adapter.
 */
package com.torlanix.module.coupon.ui.product

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.coupon.model.Coupon
import app.coupon.product.ListItemModel
import app.product.CouponItemData
import app.productcardmodel.ProductCardAttribute
import category.CategoryHeader
import listadapter.SalePageAdapter
import productui.ProductCardMapper

/**
 * The rows of a coupon's product list: the coupon (view type 0), the category header (1), the
 * products as the catalog's product cards (2), or instead of them how to use the coupon (3).
 */
class CouponProductAdapter(private val owner: LifecycleOwner) : RecyclerView.Adapter<CouponProductAdapter.Holder>() {

    /** The rows' fixed places at the top of the list. */
    enum class Section(val position: Int) { COUPON_VIEW(0), CATEGORY(1), PRODUCT(2) }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    var dataList: List<ListItemModel<*>> = emptyList()
    var actionHandler: CouponProductItemClickListener? = null

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int = dataList[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
        if (viewType == 2) {
            // Each created card is added as an observer of the owner's lifecycle.
            SalePageAdapter.Card(parent.context).also { owner.lifecycle.addObserver(it) }
        } else {
            LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(24, 16, 24, 16)
                addView(TextView(context))
                addView(TextView(context))
            }
        },
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = dataList[position]
        // CouponItemData is cast to a card, so it must only appear in rows whose viewType is 2.
        when (val data = item.itemData) {
            is CouponItemData -> {
                val card = holder.itemView as SalePageAdapter.Card
                card.setup(ProductCardMapper.toCardState(data, ProductCardAttribute(true, true, "1:1")))
                card.setOnClickListener { actionHandler?.onProductClick(data) }
            }
            is CategoryHeader -> texts(holder, data.name, if (data.name.isEmpty()) "" else "${data.count}")
            is Coupon -> if (item.viewType == 3) {
                texts(holder, data.name, data.description)
            } else if (data.status == Coupon.Status.PRE_LOAD) {
                // A coupon still in PRE_LOAD gets two empty texts, which texts turns into a hidden
                // row. The usage row (type 3) shows its name and description whatever the status.
                texts(holder, "", "")
            } else {
                texts(holder, data.name, data.description)
            }
            else -> texts(holder, "", "")
        }
    }

    private fun texts(holder: Holder, first: String, second: String) {
        val layout = holder.itemView as LinearLayout
        (layout.getChildAt(0) as TextView).text = first
        (layout.getChildAt(1) as TextView).text = second
        // A header with an empty name gets "" for both texts and collapses. A header with a name
        // and count 5 shows the name above "5".
        layout.visibility = if (first.isEmpty() && second.isEmpty()) View.GONE else View.VISIBLE
    }
}
