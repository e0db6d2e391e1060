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
/** Writes an amount as the shop shows it, with the currency sign when [withCurrencySymbol] is set. */
class PriceFormatter private constructor(val amount: BigDecimal) {
    var withCurrencySymbol: Boolean = false
    override fun toString(): String {
        val number = DecimalFormat("#,##0.##").format(amount)
        return if (withCurrencySymbol) "$$number" else number
    }
        fun of(amount: BigDecimal): PriceFormatter = PriceFormatter(amount)
    }
}
