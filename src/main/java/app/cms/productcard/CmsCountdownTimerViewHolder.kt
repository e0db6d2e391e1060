package app.cms.productcard

import android.view.View
import android.widget.TextView
import com.torlanix.R
import x6.CmsModuleItem

/** The countdown module (view type 10): the time left until its end, as days and h:mm:ss. */
class CmsCountdownTimerViewHolder(itemView: View) : CmsModuleViewHolder(itemView) {
    private var endTime = 0L

    override fun bind(item: Any) {
        super.bind(item)
        endTime = (item as CmsModuleItem).endTime
        refresh(System.currentTimeMillis(), true)
    }

    /** Shows the time left at [now]; without [force] only a changed text is set. */
    fun refresh(now: Long, force: Boolean) {
        val left = ((endTime - now) / 1000).coerceAtLeast(0)
        val text = "%dd %02d:%02d:%02d".format(left / 86400, left / 3600 % 24, left / 60 % 60, left % 60)
        val view = itemView.findViewById<TextView>(R.id.cms_module_text)
        if (force || view.text != text) view.text = text
    }
}
