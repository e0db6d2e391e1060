package app.cms.productcard

import cmsitem.CmsTextModuleData
import com.torlanix.base.utils.NyLinkMovementMethod

/** A tapped link of a text module: the text holder's link listener opens it. */
class CouponDetailAction(
    private val holder: CmsTextModuleViewHolder,
    private val data: CmsTextModuleData,
) : NyLinkMovementMethod.OnLinkClickListener {
    override fun onLinkClick(url: String) {
        holder.linkClickListener.onLinkClick(url)
    }
}
