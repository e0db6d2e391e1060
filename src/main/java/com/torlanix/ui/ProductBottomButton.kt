package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The product page's bottom buttons; what listens to a product added to the cart from them. */
class ProductBottomButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    fun interface AddShoppingCartListener {
        fun onAddShoppingCart(salePageId: Int)
    }

    /** What a tap on the bar's action button does. */
    fun interface ActionListener {
        fun onAction()
    }

    lateinit var actionListener: ActionListener
}
