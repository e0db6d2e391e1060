/*
 * Formats an optional amount as grouped text with at most two decimals, optionally prefixed by
 * NT$.
 */
package currency

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * An amount as text. [isSimpleFormat] leaves out the currency symbol; [isPrice] adds it otherwise.
 */
class CurrencyFormatter private constructor(private val amount: BigDecimal?, private val isPrice: Boolean) {
    var isSimpleFormat = false

    override fun toString(): String {
        // Example: 1234.567 rounds half up to 1234.57 and prints as 1,234.57 with comma grouping;
        // 2.50 prints as 2.5; null prints as -.
        val number = amount?.let { DecimalFormat("#,##0.##").format(it.setScale(2, RoundingMode.HALF_UP)) } ?: "-"
        return if (isPrice && !isSimpleFormat) "$SYMBOL$number" else number
    }

    companion object {
        const val SYMBOL = "NT$"

        @JvmStatic
        fun format(amount: BigDecimal?): CurrencyFormatter = CurrencyFormatter(amount, false)

        @JvmStatic
        fun formatPrice(amount: BigDecimal?): CurrencyFormatter = CurrencyFormatter(amount, true)
    }
}
