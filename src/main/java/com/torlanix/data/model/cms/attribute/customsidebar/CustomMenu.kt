package com.torlanix.data.model.cms.attribute.customsidebar

/** The CMS's custom link menu: a titled list of links. */
data class CustomMenu(
    val title: Title = Title(),
    val customSideBarFirstLevel: List<FirstLevel>? = null,
) {
    data class Title(val text: String = "")

    /** One link of the menu. */
    data class FirstLevel(val title: String = "", val url: String = "")
}
