package price

import currency.CurrencyFormatter
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * An amount as the shop shows it: [format] with the shop's currency symbol, [of] with it only when
 * [withCurrencySymbol] is set; [compact] leaves out the cents.
 */
class PriceFormatter private constructor(val amount: BigDecimal) {
    var withCurrencySymbol: Boolean = false
    var compact = false

    override fun toString(): String {
        val number = DecimalFormat(if (compact) "#,##0" else "#,##0.##").format(amount)
        return if (withCurrencySymbol) currencySymbol() + number else number
    }

    companion object {
        @JvmStatic
        fun of(amount: BigDecimal): PriceFormatter = PriceFormatter(amount)

        @JvmStatic
        fun format(amount: BigDecimal): PriceFormatter = PriceFormatter(amount).apply { withCurrencySymbol = true }

        @JvmStatic
        fun currencySymbol(): String = CurrencyFormatter.SYMBOL
    }
}
