/*
 * Holds the quick checkout popup's views, each looked up once by id when the binding is built from
 * an inflated root. The only way to get one is inflate, which casts the layout's root to
 * LinearLayout, so that root must be a LinearLayout. Each property is declared non-null, so every
 * id must be present in the layout or construction fails.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** The quick checkout popup's views (layout quick_checkout_order_info_popup). */
class QuickCheckoutOrderInfoPopupBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /** The banner that the app can't pay the order. */
    class Header(val root: LinearLayout, val textView: TextView)

    /**
     * The header is two views, a container and the text inside it, grouped into one Header.
     */
    val includedHeader = Header(rootView.findViewById(R.id.quick_checkout_header), rootView.findViewById(R.id.quick_checkout_header_text))
    val receiver: TextView = rootView.findViewById(R.id.quick_checkout_receiver)
    val pay: TextView = rootView.findViewById(R.id.quick_checkout_pay)
    val memo: TextView = rootView.findViewById(R.id.quick_checkout_memo)
    val coupon: TextView = rootView.findViewById(R.id.quick_checkout_coupon)
    val points: TextView = rootView.findViewById(R.id.quick_checkout_points)
    val promotion: TextView = rootView.findViewById(R.id.quick_checkout_promotion)
    val extraFee: TextView = rootView.findViewById(R.id.quick_checkout_extra_fee)
    val shipping: TextView = rootView.findViewById(R.id.quick_checkout_shipping)
    val total: TextView = rootView.findViewById(R.id.quick_checkout_total)
    val note: TextView = rootView.findViewById(R.id.quick_checkout_note)
    val groupFirst: LinearLayout = rootView.findViewById(R.id.quick_checkout_group_first)
    val textFirst: TextView = rootView.findViewById(R.id.quick_checkout_text_first)
    val groupThird: LinearLayout = rootView.findViewById(R.id.quick_checkout_group_third)
    val store: TextView = rootView.findViewById(R.id.quick_checkout_store)
    val progressBar: ProgressBar = rootView.findViewById(R.id.quick_checkout_progress)
    val editButton: Button = rootView.findViewById(R.id.quick_checkout_edit)
    val textThird: TextView = rootView.findViewById(R.id.quick_checkout_text_third)

    /**
     * Narrows ViewBinding's View return type to the LinearLayout root.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates without attaching to parent, so the caller adds the root itself; parent, which
         * may be null, only supplies layout params.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): QuickCheckoutOrderInfoPopupBinding =
            QuickCheckoutOrderInfoPopupBinding(inflater.inflate(R.layout.quick_checkout_order_info_popup, parent, false) as LinearLayout)
    }
}
