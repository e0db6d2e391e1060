/*
 * Adapts RemoveCouponHeaderFilterAlt to a java.util.function Predicate. It does this by casting
 * the filter to a one-argument function and casting that function's result to Boolean, so any
 * other result makes the cast throw.
 */
package app.coupon.product

import com.torlanix.module.coupon.ui.product.CouponProductFragment.RemoveCouponHeaderFilterAlt
import java.util.function.Predicate

class ProductFilterPredicateP(function: RemoveCouponHeaderFilterAlt) : Predicate<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val function = function as Function1<Any?, Any?>

    override fun test(item: Any?): Boolean = function.invoke(item) as Boolean
}
