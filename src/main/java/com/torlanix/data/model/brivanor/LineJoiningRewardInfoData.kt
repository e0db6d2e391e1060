/*
 * Holds the LINE joining reward's coupons, nested as lineReward, then lineJoiningReward, then
 * eCouponList, and any level may be null. discountTypeDef holds an Int code, and
 * LineDiscountTypeDef.from turns such codes into discount kinds.
 */
package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** The coupons a member gets for binding LINE. */
class LineJoiningRewardInfoData {
    var lineReward: LineReward? = null

    class LineReward {
        var lineJoiningReward: LineJoiningReward? = null
    }

    class LineJoiningReward {
        var eCouponList: List<ECoupon>? = null
    }

    class ECoupon {
        var discountPercent: BigDecimal? = null
        var discountPrice: BigDecimal? = null
        var discountTypeDef: Int? = null
    }
}
