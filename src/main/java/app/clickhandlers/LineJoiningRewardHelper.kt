/*
 * Reads the joining reward's coupon list from nullable reward data, reporting whether coupons
 * exist and, through static helpers, the first coupon's discount percent, price and type code.
 */
package app.clickhandlers

import android.content.Context
import com.torlanix.data.model.brivanor.LineDiscountTypeDef
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import java.math.BigDecimal

class LineJoiningRewardHelper(
    context: Context,
    private val rewardInfo: LineJoiningRewardInfoData?
) {
    fun hasCoupons(): Boolean {
        val coupons = rewardInfo?.lineReward?.lineJoiningReward?.eCouponList
        // True only for a present, non-empty coupon list.
        return coupons != null && coupons.size != 0
    }

    companion object {
        @JvmStatic
        fun getDiscountPercent(lineJoiningRewardInfoData: LineJoiningRewardInfoData?): BigDecimal? {
            // A null at any step yields null, but get(0) requires a non-empty list and throws
            // IndexOutOfBoundsException on an empty one.
            return lineJoiningRewardInfoData?.lineReward?.lineJoiningReward?.eCouponList?.get(0)?.discountPercent
        }

        @JvmStatic
        fun getDiscountPrice(lineJoiningRewardInfoData: LineJoiningRewardInfoData?): BigDecimal? {
            return lineJoiningRewardInfoData?.lineReward?.lineJoiningReward?.eCouponList?.get(0)?.discountPrice
        }

        @JvmStatic
        fun getDiscountTypeCode(lineJoiningRewardInfoData: LineJoiningRewardInfoData?): Int {
            // A missing link or a null type on the first coupon falls back to the Unknown code, so
            // the result is never null.
            return lineJoiningRewardInfoData?.lineReward?.lineJoiningReward?.eCouponList?.get(0)?.discountTypeDef
                ?: LineDiscountTypeDef.Unknown.code
        }
    }
}
