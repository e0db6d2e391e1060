package app.cms.productcard

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.torlanix.R
import x6.CmsModuleItem

/** A module row that shows its title and text (in its layout's cms_module_title and cms_module_text). */
abstract class CmsModuleViewHolder(itemView: View) : CmsBaseViewHolder(itemView) {
    override fun bind(item: Any) {
        val module = item as CmsModuleItem
        module.spaceInfo?.let { itemView.setBackgroundColor(Color.parseColor(it.backgroundColor)) }
        itemView.findViewById<TextView>(R.id.cms_module_title)?.apply {
            text = module.title.title
            visibility = if (module.title.isTurnOn()) View.VISIBLE else View.GONE
        }
        itemView.findViewById<TextView>(R.id.cms_module_text)?.text = module.text
    }
}
