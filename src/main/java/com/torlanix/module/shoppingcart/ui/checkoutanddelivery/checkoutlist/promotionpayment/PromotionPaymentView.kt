package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.promotionpayment

import android.content.Context
import android.widget.LinearLayout
import com.torlanix.base.utils.NyLinkMovementMethod

/** The checkout list's promotion payment row; its links go to [linkClickListener]. */
class PromotionPaymentView(context: Context) : LinearLayout(context) {
    lateinit var linkClickListener: NyLinkMovementMethod.OnLinkClickListener
}
