package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** The spend-and-get-a-gift campaign the member takes part in (web API answer). */
class FullCostGift {
    var ReturnCode: String? = null
    var Data: Gift? = null

    class Gift {
        var endDateTime: DateTime = DateTime()
        var stillNeedCost: BigDecimal = BigDecimal.ZERO
        var willGetPresents: List<Present> = emptyList()

        /** How many gifts [presents] add up to. */
        fun getGiftCount(presents: List<Present>): BigDecimal = BigDecimal.valueOf(presents.sumOf { it.count }.toLong())
    }

    class Present {
        var name: String? = null
        var count = 0
    }

    class DateTime {
        var timeLong = 0L
        var timezone: String? = null
    }
}
