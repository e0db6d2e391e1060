package price

import currency.CurrencyFormatter
import java.math.BigDecimal
import java.text.DecimalFormat

/** A price as text with the shop's currency symbol; [compact] leaves out the cents. */
class PriceFormatter private constructor(private val amount: BigDecimal) {
    var compact = false

    override fun toString(): String = currencySymbol() + DecimalFormat(if (compact) "#,##0" else "#,##0.00").format(amount)

    companion object {
        @JvmStatic
        fun format(amount: BigDecimal): PriceFormatter = PriceFormatter(amount)

        @JvmStatic
        fun currencySymbol(): String = CurrencyFormatter.SYMBOL
    }
}
