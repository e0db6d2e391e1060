package com.torlanix.product.firstscreen.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A product's video. */
class ProductYoutubeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
