/*
 * Handles a tap on a catering order card: it reaches the CMS adapter through the owner's catering
 * order listener, logs an analytics event tagged with the adapter's page name and id, then opens
 * the order link.
 */
package app.cms.productcard

import advertising.Analytics
import app.cms.CmsAdapter
import cmsitem.CateringOrderData
import com.torlanix.utils.KeyboardUtil
import common.CommonStrings

class CateringOrderClickHandler(private val owner: ViewStateObservable) : (CateringOrderData) -> Unit {

    override fun invoke(data: CateringOrderData) {
        val orderLink = data.orderLink
        // The cast fails at runtime if the owner's listener is not a
        // CmsAdapter.CateringOrderClickListener.
        val listener = owner.cateringOrderClickListener as CmsAdapter.CateringOrderClickListener
        val adapter = listener.adapter
        Analytics.getInstance().trackEvent(
            adapter.context.getString(CommonStrings.fa_cms_catering_reservation_orders),
            null,
            null,
            adapter.pageName,
            adapter.pageId,
            null
        )
        KeyboardUtil.openUrl(adapter.context, orderLink, false)
    }
}
