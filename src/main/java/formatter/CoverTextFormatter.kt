package formatter

import android.content.Context
import com.torlanix.R

/**
 * The cover text of a sale page state: sold out, not on sale yet, or for adults only (a short "18+"
 * where the card marks restricted products itself, [useDirectRestrictAttr]); in capitals when [upperCase].
 */
object CoverTextFormatter {
    @JvmStatic
    fun format(textSource: String, context: Context, useDirectRestrictAttr: Boolean, upperCase: Boolean): CharSequence {
        val text = when (textSource) {
            "SoldOut" -> context.getString(R.string.btn_label_soldout)
            "NoStart" -> context.getString(R.string.salepage_not_start)
            "Restricted" -> if (useDirectRestrictAttr) "18+" else context.getString(R.string.product_card_restricted_cover)
            else -> context.getString(R.string.salepage_not_available)
        }
        return if (upperCase) text.uppercase() else text
    }
}
