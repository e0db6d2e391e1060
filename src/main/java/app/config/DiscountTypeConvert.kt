package app.config

import com.torlanix.base.config.DiscountType
import discount.DiscountTypeParser

/** The discount type a coupon's custom type names; null for none the app knows. */
fun convert(customType: String?): DiscountType? = DiscountTypeParser.parse(customType)
