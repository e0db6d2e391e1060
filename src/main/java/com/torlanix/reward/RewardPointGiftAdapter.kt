/*
 * Lists reward gifts as padded TextViews built in code, one per gift, each showing the gift's name
 * and point cost through a string resource. Callers set giftList and memberPoint and then notify
 * the adapter themselves, because the setters don't.
 */
package com.torlanix.reward

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.data.model.reward.RewardPointGiftList

/** Gifts of a reward activity with the points each takes; one within the member's points opens its detail. */
class RewardPointGiftAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface Listener {
        fun onGiftClicked(giftdata: RewardPointGiftList?)
    }

    var giftList: List<RewardPointGiftList> = emptyList()
    var memberPoint = 0
    var listener: Listener? = null

    override fun getItemCount() = giftList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context).apply {
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gift = giftList[position]
        val view = holder.itemView as TextView
        // Equal counts pass: a 500-point gift is enabled with memberPoint 500 and disabled with
        // 499.
        val enough = gift.point <= memberPoint
        view.text = view.context.getString(R.string.reward_gift_row, gift.name, gift.point)
        view.isEnabled = enough
        // Disabled rows get a null listener, so a recycled row can't keep the click handler of an
        // affordable gift it showed before.
        view.setOnClickListener(if (enough) ({ listener?.onGiftClicked(gift) }) else null)
    }
}
