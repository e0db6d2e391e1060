package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** The member's membership card: its level, points and stamps. */
class MembershipCardInfo {
    var name: String? = null
    var level: Level? = null
    var totalPoint: BigDecimal? = null
    var pointsToDollars: BigDecimal? = null
    var stickerPoint: Int? = null

    class Level {
        var imagePath: String? = null
    }
}
