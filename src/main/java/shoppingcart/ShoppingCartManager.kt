package shoppingcart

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
}
