package com.torlanix.product.productplus.viewholders

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The web view of a sale page's description. */
class ProductWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
