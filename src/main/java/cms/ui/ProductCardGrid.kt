package cms.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.R

/** The constraint grid of a CMS product card; it shows a coming product's selling start. */
class ProductCardGrid @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    private var withTime = true

    /** Whether the selling start shows its time of day beside its date. */
    fun setSellingStartDateWithTime(withTime: Boolean) {
        this.withTime = withTime
    }

    fun showSellingStart(epochMillis: Long) {
        val view = findViewById<TextView>(R.id.cms_product_card_selling_start)
        view.visibility = if (epochMillis > 0) View.VISIBLE else View.GONE
        if (epochMillis > 0) {
            view.text = java.text.SimpleDateFormat(if (withTime) "yyyy/MM/dd HH:mm" else "yyyy/MM/dd", java.util.Locale.US)
                .format(java.util.Date(epochMillis))
        }
    }
}
