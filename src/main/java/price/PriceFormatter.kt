package price

import java.math.BigDecimal
import java.text.DecimalFormat

/** Writes an amount as the shop shows it, with the currency sign when [withCurrencySymbol] is set. */
class PriceFormatter private constructor(val amount: BigDecimal) {
    var withCurrencySymbol: Boolean = false

    override fun toString(): String {
        val number = DecimalFormat("#,##0.##").format(amount)
        return if (withCurrencySymbol) "$$number" else number
    }

    companion object {
        @JvmStatic
        fun of(amount: BigDecimal): PriceFormatter = PriceFormatter(amount)
    }
}
