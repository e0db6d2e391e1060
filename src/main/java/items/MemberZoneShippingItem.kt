package items

/** The member's order counts: waiting for shipping, shipped, arrived. */
class MemberZoneShippingItem(
    val waitingToShippingCount: Int,
    val shippingFinishCount: Int,
    val shippingArrivedCount: Int,
    val isDiscountCardShipInfoEnabled: Boolean,
)
