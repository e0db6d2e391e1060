/*
 * Feeds a RecyclerView with a mixed list of date-range, gift and points items, each drawn as one
 * centred TextView. Callers fill items directly; the view type comes from RewardItem.type, while
 * binding picks text and colours by the item's class.
 */
package ui

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import common.ColorRes
import model.DateRangeItem
import model.GiftItem
import model.PointsItem
import model.RewardItem
import theme.ColorManager

/** The my-points ladder: the date range, one cell a point (a gift's point marked), then the member's points. */
class GiftAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every entry must be a RewardItem, since getItemViewType casts it.
     */
    val items = arrayListOf<Any>()

    override fun getItemViewType(position: Int) = (items[position] as RewardItem).type

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            // 8 dp in pixels; at density 2.0 that is 16 px on each side.
            val pad = (8 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // An anonymous holder is enough because binding reads the TextView straight from itemView.
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as TextView
        val context = view.context
        when (val item = items[position]) {
            is DateRangeItem -> view.text = context.getString(R.string.reward_date_range, item.takeDate, item.exchangeDate)
            is GiftItem -> {
                // A gift cell shows the reward_gift_cell text with its point; the others show the
                // bare number.
                view.text = if (item.hasGift) context.getString(R.string.reward_gift_cell, item.point) else item.point.toString()
                // Achievable cells take the theme's main colour, falling back to the regular red
                // resource, with white text; the others get the black_20 fill and black text.
                val reached = ColorManager.getInstance().getThemeColor(context.getColor(ColorRes.cms_color_regularRed))
                view.setBackgroundColor(if (item.isAchievable) reached else context.getColor(ColorRes.cms_color_black_20))
                view.setTextColor(if (item.isAchievable) Color.WHITE else context.getColor(ColorRes.cms_color_black))
                view.setOnClickListener(item.clickListener)
                // setOnClickListener makes a view clickable even with null, so this resets
                // recycled cells that have no listener.
                view.isClickable = item.clickListener != null
            }
            is PointsItem -> view.text = context.getString(R.string.reward_my_points, item.points)
        }
    }
}
