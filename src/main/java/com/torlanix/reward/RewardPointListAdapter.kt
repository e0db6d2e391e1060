/*
 * Shows each reward point activity as a padded TextView built in code, with its title above a
 * start~end date range, and passes taps on any row to the optional listener. Callers assign items
 * and then notify the adapter themselves.
 */
package com.torlanix.reward

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.reward.RewardPointList
import com.torlanix.utils.DateUtils
import locale.LocaleUtil
import java.util.Date

/** The member's reward point activities, one row each: its title and dates; a tap opens it. */
class RewardPointListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface Listener {
        fun onPointListClicked(pointlist: RewardPointList)
    }

    var items: List<RewardPointList> = emptyList()
    var listener: Listener? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context).apply {
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val locale = LocaleUtil.getLocale(LocaleUtil.defaultType)
        // Both dates are formatted with the locale from LocaleUtil's default type; the timeLong
        // values go straight into Date, so they are taken as epoch milliseconds.
        val dates = DateUtils.format(locale, Date(item.startDate.timeLong)) + "~" + DateUtils.format(locale, Date(item.endDate.timeLong))
        (holder.itemView as TextView).text = "${item.title}\n$dates"
        holder.itemView.setOnClickListener { listener?.onPointListClicked(item) }
    }
}
