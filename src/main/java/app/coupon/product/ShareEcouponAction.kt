/*
 * Handles the share action on the e-coupon page. It logs analytics events, then builds share text
 * and a link for the selected coupon and passes them to the presenter's triggerShare.
 * First-download coupons get a dedicated description and a first-download link. Other coupons use
 * ShareContent's description and the regular detail URL.
 */
package app.coupon.product

import advertising.Analytics
import androidx.fragment.app.FragmentActivity
import cms.CmsViewListener
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import app.main.ui.StringRes2
import pagelink.DetailUrlBuilder
import pagelink.PageType
import pagelink.ShareContent
import common.CommonStrings

class ShareEcouponAction(private val fragment: CouponProductFragment, private val activity: FragmentActivity) : CmsViewListener {

    override fun onShare() {
        val b = Analytics.getInstance()
        val e = fragment.resources.getString(CommonStrings.ga_category_share_ecoupon)
        val d = fragment.resources.getString(CommonStrings.ga_action_share)
        val id = fragment.couponId.toString()
        // The GA event uses the fragment's couponId and is sent before the selected coupon is
        // checked, so it fires even when nothing is shared.
        b.sendGaEvent(e, d, id)

        val coupon = fragment.selectedCoupon
        // With no selected coupon, no further event is logged and nothing is shared.
        if (coupon == null) return
        val b1 = Analytics.getInstance()
        val d18 = fragment.resources.getString(CommonStrings.fa_share_button)
        val d19 = fragment.resources.getString(CommonStrings.fa_e_coupon_detail)
        val id1 = coupon.id.toString()
        b1.sendFaEvent(d18, null, null, d19, id1, null)

        // The builder's title, description and id feed only the non-first-download branch, through
        // createDescription.
        val share = ShareContent.Builder(activity)
        val title = coupon.title
        share.title = title
        val desc = coupon.description
        share.description = desc
        share.id = coupon.id

        if (coupon.isFirstDownload) {
            val context = fragment.context

            // Without an attached context, no share is triggered; the other branch behaves the
            // same way through the safe call.
            if (context != null) {
                fragment.presenter.triggerShare(
                    context,
                    activity.getString(StringRes2.share_ecoupon_firstdownload_desc, title, desc),
                    DetailUrlBuilder().createFirstdownloadLink(PageType.ECouponDetail, coupon.id.toString()),
                    coupon.id
                )
            }
        } else {
            fragment.context?.let {
                fragment.presenter.triggerShare(
                    it,
                    share.createDescription(),
                    DetailUrlBuilder().getUrl(PageType.ECouponDetail, coupon.id.toString()),
                    coupon.id
                )
            }
        }
    }
}
