package com.torlanix.product.firstscreen.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A product's tags in a row. */
class ProductTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
