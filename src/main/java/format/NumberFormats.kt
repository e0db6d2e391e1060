package format

import java.math.BigDecimal
import java.text.DecimalFormat

/** Counts as text. */
object NumberFormats {
    /** A count with thousands separators and no trailing zeros: 1200 gives "1,200". */
    @JvmStatic
    fun formatNumber(value: BigDecimal): String = DecimalFormat("#,##0.##").format(value)
}
