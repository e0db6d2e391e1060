package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.ui.listener.ActionClickListener
import com.torlanix.data.model.shoppingcart.v4.DeliveryType
import shoppingcart.ShoppingCartManager

/** A delivery option row: its delivery type, or none for a row without one. */
class DeliveryOptionWrapper(val deliveryType: DeliveryType?)

class DeliveryOtherOptionAdapter(val wrapperList: List<DeliveryOptionWrapper>)

/**
 * The cart's other delivery options: one check box a delivery type; confirm saves the choice under
 * [selectedKey] into [mIShoppingCartDataManager] and closes the screen (ActionClickListener).
 */
class ShoppingCartDeliveryOtherOptionFragment : Fragment() {
    lateinit var mIShoppingCartDataManager: ShoppingCartManager
    lateinit var mAdapter: DeliveryOtherOptionAdapter
    var selectedKey: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            mAdapter.wrapperList.mapNotNull { it.deliveryType }.forEach { deliveryType ->
                addView(CheckBox(context).apply {
                    text = "${deliveryType.id} (${deliveryType.totalFee})"
                    isChecked = deliveryType.isSelected
                    setOnCheckedChangeListener { _, checked -> deliveryType.isSelected = checked }
                })
            }
            addView(Button(context).apply {
                setText(android.R.string.ok)
                setOnClickListener(ActionClickListener(this@ShoppingCartDeliveryOtherOptionFragment, 2))
            })
        }
    }
}
