package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.torlanix.data.model.shoppingcart.v4.CheckoutType
import com.torlanix.data.model.shoppingcart.v4.DeliveryType
import com.torlanix.data.model.shoppingcart.v4.DisplayPayType
import com.torlanix.data.model.shoppingcart.v4.ShoppingCart
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import shoppingcart.ShoppingCartManager
import java.math.BigDecimal

/** The cart's other delivery options: confirm (app.ui.listener.ActionClickListener) saves them and asks the cart to calculate. */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartDeliveryOtherOptionTest {
    @Test
    fun confirmSavesTheOptionsAndAGiftCouponOnlyCartWithoutFreightTakesTheFreeOfChargePayType() {
        val manager = ShoppingCartManager().apply {
            val payTypes = listOf(DisplayPayType("CreditCard"), DisplayPayType(StatisticsTypeDef.FreeOfCharge.value))
            shoppingCart = ShoppingCart(ShoppingCartData(CheckoutType(payTypes), emptyList(), listOf(Any())))
        }
        val fragment = ShoppingCartDeliveryOtherOptionFragment().apply {
            mIShoppingCartDataManager = manager
            mAdapter = DeliveryOtherOptionAdapter(listOf(
                DeliveryOptionWrapper(DeliveryType(1, true, BigDecimal("0.00"))),
                DeliveryOptionWrapper(DeliveryType(2, false, BigDecimal("60"))),
                DeliveryOptionWrapper(null),
            ))
            selectedKey = "home"
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val rows = fragment.requireView() as LinearLayout
        val confirm = rows.getChildAt(2) as Button

        // Only the free option chosen: the free-of-charge pay type (position 1) is set.
        confirm.performClick()
        assertEquals(mapOf("1" to true, "2" to false), manager.deliveryOptions)
        assertEquals("home", manager.deliveryOptionsKey)
        assertEquals(mapOf(1 to 0), manager.itemQuantities)
        assertEquals(ShoppingCartManager.Action.Calculate, manager.action)
        assertTrue(activity.isFinishing)

        // A charged option too: the pay types stay as they are.
        manager.itemQuantities.clear()
        (rows.getChildAt(1) as CheckBox).performClick()
        confirm.performClick()
        assertEquals(mapOf("1" to true, "2" to true), manager.deliveryOptions)
        assertEquals(emptyMap<Int, Int>(), manager.itemQuantities)
    }
}
