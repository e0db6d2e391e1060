package sidebar2

import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.cms.attribute.customsidebar.CustomMenu
import hi.SidebarContent
import sidebar.ShareType
import sidebar.SidebarAction
import sidebar.SidebarItem
import sidebar3.SidebarDataModel

/**
 * The multi-layer sidebar's rows that [storedValue] doesn't make from the app's settings: the
 * categories, activities and custom links of the sidebar query, and the rows below them.
 */
class MultiLayerListGenerator(val storedValue: StoredValueViewModel) {
    private val context get() = storedValue.context

    /**
     * The rows below the sections: the referee (when the shop's referral toggle is on), sharing the
     * app's link or its QR code, about the shop and the settings. The member's card and carrier
     * counts change none of them.
     */
    fun generate(hasMultipleEInvoices: Boolean, hasMultipleMemberCards: Boolean, showReferee: Boolean): List<SidebarItem> =
        arrayListOf<SidebarItem>().apply {
            if (showReferee) {
                val title = AppConfig.getRefereeTitle().ifBlank { context.getString(R.string.referee) }
                add(SidebarItem.NormalItem(title, SidebarAction.Referee, SidebarContent.None, false, analyticsInfo = storedValue.analytics(title)))
            }
            add(StoredValueViewModel.createSectionHeader(context.getString(R.string.sidebar_section_about)))
            add(storedValue.createBarcodeItem(context.getString(R.string.sidebar_item_share_app), ShareType.ShareApp))
            add(storedValue.createBarcodeItem(context.getString(R.string.sidebar_badges_qrcode), ShareType.ShareAppWithQRCode))
            add(storedValue.navigateItem(context.getString(R.string.sidebar_item_aboutus), "com.torlanix.shopinformation.ShopInformationTabFragment"))
            add(storedValue.navigateItem(context.getString(R.string.sidebar_item_settings), "com.torlanix.settings.SettingsFragment"))
        }

    /**
     * The first layer's rows from the sidebar query, each showing its content in the second layer:
     * the activity menu, the categories and the custom link menu, as far as the CMS switches them on
     * (no CMS settings: the categories only).
     */
    fun categoryItems(data: SidebarDataModel): List<SidebarItem> = arrayListOf<SidebarItem>().apply {
        val attributes = data.attributes
        val activities = data.activities.orEmpty()
        if (attributes?.activityMenuSwitch?.isTurnOn == true && activities.isNotEmpty()) {
            val title = attributes.activityMenu?.title.orEmpty()
            add(contentItem(title, SidebarContent.Links(title, activities.map {
                CustomMenu.FirstLevel(it.activityName, "com.torlanix.activity.ActivityDetailActivity?activityId=${it.activityId}")
            })))
        }
        if (attributes == null || attributes.categoryMenuSwitch?.isTurnOn == true) {
            data.categories.orEmpty().forEach {
                add(contentItem(it.name, SidebarContent.CustomLayer(it.id, it.name, it.children.orEmpty())))
            }
        }
        val links = attributes?.customLinkListMenu
        if (attributes?.customLinkListMenuSwitch?.isTurnOn == true && !links?.customSideBarFirstLevel.isNullOrEmpty()) {
            add(contentItem(links!!.title.text, SidebarContent.Links(links.title.text, links.customSideBarFirstLevel!!)))
        }
    }

    private fun contentItem(title: String, content: SidebarContent) =
        SidebarItem.NormalItem(title, SidebarAction.Content, content, analyticsInfo = storedValue.analytics(title))
}
