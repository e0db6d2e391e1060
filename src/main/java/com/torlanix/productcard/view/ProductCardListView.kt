package com.torlanix.productcard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A product card shown as a row of a list; a tap on it opens the product. */
class ProductCardListView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
