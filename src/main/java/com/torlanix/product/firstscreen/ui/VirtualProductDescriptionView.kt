package com.torlanix.product.firstscreen.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A virtual product's description. */
class VirtualProductDescriptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
