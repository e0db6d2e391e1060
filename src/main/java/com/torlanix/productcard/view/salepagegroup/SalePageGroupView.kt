package com.torlanix.productcard.view.salepagegroup

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The other pages of a sale page's group; a tapped one's sale page id goes to [onItemClick]. */
class SalePageGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var onItemClick: ((Int) -> Unit)? = null
}
