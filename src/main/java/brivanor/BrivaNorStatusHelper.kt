package brivanor

import android.content.Context
import app.main.ui.AppContextHolder
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import menu.MemberZoneMenuItem
import prefs.MemberZonePreferences

/** Reads the member zone's [state] for the screen: which parts apply, and the links and images it shows. */
class BrivaNorStatusHelper(val state: MemberZoneState, val context: Context) {
    val preferences = MemberZonePreferences(context)

    /** CRM tiers apply when the shop has CRM on (shop contract settings) and the member has a tier. */
    fun isCrmEnabled(): Boolean =
        AppContextHolder.context.getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", 0)
            .getBoolean("com.torlanix.shopapp.iscrmenabled", false) && state.mCrmMemberTierData?.Data != null

    /** The first enabled link grouped as the shop's member card. */
    fun getShopMemberCardLink(): String? =
        state.mVipMemberDisplayLink?.data?.firstOrNull { it.isEnable && it.groupName == "ShopMemberCard" }?.url

    /** The discount card's shipping info shows where the member zone settings switch it on. */
    fun isDiscountCardShipInfoEnabled(): Boolean =
        state.mBrivanorSettings?.data?.any { it.name == "DiscountCardShipInfo" && it.isEnable } == true

    companion object {
        /** [path] as a full address: a path on the shop's CDN, or as given when it is one already. */
        @JvmStatic
        fun getImageUrl(path: String?): String? = when {
            path.isNullOrEmpty() -> null
            path.startsWith("http") -> path
            else -> "https://${AppConfig.getCdnHost()}/${path.trimStart('/')}"
        }

        @JvmStatic
        fun isPresentAvailable(status: PresentStatus?): Boolean = status?.Data?.EnablePresentBtn == true

        /** The enabled links of the member zone's menu, as menu rows of [kind]. */
        @JvmStatic
        fun getDisplayLinkItems(link: VipMemberDisplayLink?, kind: MemberZoneMenuItem.Kind): List<MemberZoneMenuItem>? =
            link?.data?.filter { it.isEnable && it.groupName == "MemberZoneMenu" }?.map { MemberZoneMenuItem(kind).apply { this.link = it } }
    }
}
