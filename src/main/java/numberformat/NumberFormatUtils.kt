package numberformat

import java.text.DecimalFormat

/** Numbers as text. */
object NumberFormatUtils {
    /** A discount percentage without trailing zeros: 15.0 gives "15", 7.5 gives "7.5". */
    @JvmStatic
    fun formatDiscount(value: Double): String = DecimalFormat("0.##").format(value)
}
