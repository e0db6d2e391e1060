package discount

import com.torlanix.base.config.DiscountType

/** The discount type a coupon's DiscountTypeDef names; null for one the app doesn't know. */
object DiscountTypeParser {
    @JvmStatic
    fun parse(typeDef: String?): DiscountType? = DiscountType.values().firstOrNull { it.name.equals(typeDef, ignoreCase = true) }
}
