/*
 * Builds a cart holding a single pay type from the arguments, then shows that pay type's name, a
 * pay button, and a status line the presenter writes to. The fragment and the presenter share one
 * ShoppingCartManager: onCreateView stores the cart in it and the presenter reads it through
 * getCart. Because of that, the cart exists only after the view has been built. The pay button's
 * click goes to a ClickHandler given this fragment and the id 1.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import brivanor.setting.ClickHandler
import com.torlanix.R
import com.torlanix.data.model.shoppingcart.v4.DisplayPayType
import com.torlanix.data.model.shoppingcart.v4.ShoppingCart
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import shoppingcart.ShoppingCartManager

/**
 * The cart's checkout and delivery: the pay type picked (arguments [PAY_TYPE] and [PAY_TYPE_NAME]) and
 * its pay button, which checks the pay type's app (ClickHandler) and shows what it found.
 */
class ShoppingCartCheckoutAndDeliveryFragment : Fragment() {
    private val manager = ShoppingCartManager()
    /**
     * Created together with the fragment, before any view exists. Its isInstalled and getString
     * calls need the fragment to be attached.
     */
    val mPresenter = ShoppingCartCheckoutAndDeliveryPresenter(this, manager)
    private lateinit var status: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments ?: Bundle()
        val payType = DisplayPayType(args.getString(PAY_TYPE), args.getString(PAY_TYPE_NAME))
        // Rebuilt each time the view is created, replacing any cart the manager held before; the
        // cart data's other three parts are null.
        manager.shoppingCart = ShoppingCart(ShoppingCartData(null, null, null, payType))
        val context = inflater.context
        status = TextView(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { text = payType.displayName })
            addView(Button(context).apply {
                setText(R.string.checkout_pay)
                setOnClickListener(ClickHandler(this@ShoppingCartCheckoutAndDeliveryFragment, 1))
            })
            addView(status)
        }
    }

    fun showPayTypeStatus(text: String) {
        status.text = text
    }

    override fun onDestroy() {
        // The presenter's subscriptions are disposed in onDestroy, so they are tied to the
        // fragment rather than to its view.
        mPresenter.disposableHolder.dispose()
        super.onDestroy()
    }

    companion object {
        const val PAY_TYPE = "payType"
        const val PAY_TYPE_NAME = "payTypeName"
    }
}
