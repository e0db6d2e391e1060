package pricing

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import java.math.BigDecimal

/** Shows a price, and the suggested price struck through beside it where it is higher. */
class PriceTextSetter(private val priceView: TextView, private val suggestPriceView: TextView) {
    fun bindPrices(price: BigDecimal, suggestPrice: BigDecimal) {
        priceView.text = format(price)
        suggestPriceView.text = format(suggestPrice)
        suggestPriceView.paintFlags = suggestPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        suggestPriceView.visibility = if (suggestPrice > price) View.VISIBLE else View.GONE
    }

    private fun format(value: BigDecimal) = "NT$" + value.stripTrailingZeros().toPlainString()
}
