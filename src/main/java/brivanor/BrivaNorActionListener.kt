package brivanor

import app.ui.handlers.ViewClickListener
import brivanor.dashboard.PhotoEditPresenter
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.nineyirouter.Router
import com.torlanix.utils.KeyboardUtil
import items.MemberZoneCustomSectionItem
import items.MemberZoneHeaderItem
import items.MemberZonePromotionItem
import items.MemberZoneShippingItem
import menu.MemberZoneCardItem

/** Taps on the member zone's sections: the card, the header (the member photo), orders, links, promotions. */
class BrivaNorActionListener(private val fragment: BrivaNorFragmentV3) {

    /** Whether the member has set an e-invoice carrier code. */
    fun hasCarrierCode(): Boolean =
        !fragment.viewModel.state.value?.mVipMemberDataRoot?.datum?.vipMemberInfo?.carrierCode.isNullOrEmpty()

    fun onItemClick(item: Any) {
        val viewModel = fragment.viewModel
        when (item) {
            is MemberZoneCardItem -> viewModel.memberCardEvent.value = Unit
            is MemberZoneHeaderItem -> choosePhoto()
            is MemberZoneShippingItem -> viewModel.navigationEvent.value = Router.build("com.torlanix.base.router.args.TradesOrderListFragment")
            is MemberZoneCustomSectionItem -> KeyboardUtil.openUrl(fragment.context, item.displayLink.data.firstOrNull { it.isEnable }?.url)
            is MemberZonePromotionItem -> viewModel.navigationEvent.value =
                Router.build("com.torlanix.base.router.args.PromotionDetailFragment?promotionId=${item.promotionId}")
        }
    }

    /** The member photo popup: from the camera or from the gallery, or removing the photo the member has. */
    private fun choosePhoto() {
        val photoUrl = fragment.viewModel.state.value?.mVipMemberDataRoot?.datum?.vipMemberInfo?.photoUrl.orEmpty()
        ViewClickListener(1, PhotoEditPresenter(fragment), photoUrl).onClick(null)
    }
}
