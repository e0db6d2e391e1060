package com.torlanix.data.model.brivanor

/** How many of the member's orders wait, are shipped and have arrived (web API answer). */
class ShippingStatus {
    var ReturnCode: String? = null
    var Data: Counts? = null

    class Counts {
        var WaitingToShippingCount: Int? = null
        var ShippingFinishCount: Int? = null
        var ShippingArrivedCount: Int? = null
    }
}
