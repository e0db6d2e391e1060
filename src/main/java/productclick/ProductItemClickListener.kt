package productclick

import productgroup.ProductGroupItem

/** A click on a product list's card, at its position. */
interface ProductItemClickListener {
    fun onItemClick(i: Int, info: ProductGroupItem)
}
