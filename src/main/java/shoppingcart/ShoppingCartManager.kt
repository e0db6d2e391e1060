package shoppingcart

import com.torlanix.data.model.shoppingcart.v4.ShoppingCart

/** The shopping cart's state the checkout works from: the chosen coupons and the action asked of the cart. */
class ShoppingCartManager {
    enum class Action { Calculate }

    var primaryCouponId: Long = 0L
        private set
    var secondaryCouponId: Long = 0L
        private set
    var toggleCouponStates: Map<Long, Boolean> = emptyMap()
        private set
    var action: Action? = null
        private set

    /** The cart last loaded; null until then. */
    var shoppingCart: ShoppingCart? = null
    /** The chosen delivery options (delivery type id to selected) of the option group [deliveryOptionsKey]. */
    var deliveryOptions: Map<String, Boolean> = emptyMap()
        private set
    var deliveryOptionsKey: String? = null
        private set
    /** Quantities set by position, applied at the next calculation. */
    val itemQuantities = HashMap<Int, Int>()

    fun saveDeliveryOptions(options: Map<String, Boolean>, key: String?) {
        deliveryOptions = options
        deliveryOptionsKey = key
    }

    fun updateItemQuantity(position: Int, quantity: Int) {
        itemQuantities[position] = quantity
    }

    fun setPrimaryCouponId(id: Long) {
        primaryCouponId = id
    }

    fun setSecondaryCouponId(id: Long) {
        secondaryCouponId = id
    }

    fun setToggleCouponStates(states: Map<Long, Boolean>) {
        toggleCouponStates = states
    }

    fun setAction(action: Action) {
        this.action = action
    }

    fun requestAction(action: Action) = setAction(action)
}
