package com.torlanix.product

import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import recyclerbase.ItemClickListener

/**
 * A product page's list: [delegate] holds the rows and makes their holders; a click on a row whose item
 * class has a listener in [itemClickListeners] goes to it.
 */
open class ProductBaseAdapter : RecyclerView.Adapter<BaseViewHolder<ProductItem>>() {
    @JvmField
    val delegate = ProductItemDelegate()

    @JvmField
    val itemClickListeners = HashMap<Class<out ProductItem>, ItemClickListener<out ProductItem>>()

    fun setItems(items: List<ProductItem>) {
        delegate.items.clear()
        delegate.items.addAll(items)
        notifyDataSetChanged()
    }

    /** The position of the first row of [type], or -1. */
    fun indexOfType(type: Class<out ProductItem>): Int = delegate.items.indexOfFirst { type.isInstance(it) }

    override fun getItemCount(): Int = delegate.items.size

    override fun getItemViewType(position: Int): Int = delegate.viewTypeOf(delegate.items[position])

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): BaseViewHolder<ProductItem> =
        delegate.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseViewHolder<ProductItem>, position: Int) {
        val item = delegate.items[position]
        holder.bind(item)
        @Suppress("UNCHECKED_CAST")
        val listener = itemClickListeners[item.javaClass] as ItemClickListener<ProductItem>?
        holder.itemView.setOnClickListener(listener?.let { { _: android.view.View -> it.onItemClick(holder.bindingAdapterPosition, item) } })
        holder.itemView.isClickable = listener != null
    }
}
