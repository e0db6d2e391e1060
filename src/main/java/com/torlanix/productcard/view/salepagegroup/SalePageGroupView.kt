package com.torlanix.productcard.view.salepagegroup

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The other pages of a sale page's group. */
class SalePageGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
