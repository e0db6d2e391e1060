package com.torlanix.data.model.cms.attribute.customsidebar

/** The sidebar settings made in the shop's CMS. */
data class CmsSidebarInfo(val attributes: Attributes? = null) {

    /** Which menus show, the activity menu's wording and the custom link menu. */
    data class Attributes(
        val customLinkListMenuSwitch: Switch? = null,
        val categoryMenuSwitch: Switch? = null,
        val activityMenuSwitch: Switch? = null,
        val activityMenu: ActivityMenu? = null,
        val customLinkListMenu: CustomMenu? = null,
    )

    data class Switch(val isTurnOn: Boolean = false)

    data class ActivityMenu(val title: String? = null, val caption: String? = null)
}
