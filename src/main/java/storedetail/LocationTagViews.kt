package storedetail

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.data.model.newo2o.LocationListDataList
import common.ColorRes

/** One label each for a store's tags (its services, such as pick-up), in a row below its name. */
class LocationTagViews(private val context: Context) {
    fun build(location: LocationListDataList?): List<View> = location?.tags.orEmpty().map { tag ->
        TextView(context).apply {
            text = tag
            textSize = 12f
            setTextColor(context.getColor(ColorRes.ui_default))
            val pad = (4 * context.resources.displayMetrics.density).toInt()
            setPadding(pad, 0, pad, 0)
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .apply { marginEnd = pad }
        }
    }
}
