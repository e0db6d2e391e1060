package com.torlanix.data.model.cms.model.data

/**
 * A module's background and spacing. With spacingSetting "custom" the paddings are percentages:
 * top and bottom of the display's height, left and right of its width.
 */
data class CmsSpaceInfo(
    val backgroundColor: String = "#FFFFFF",
    val spacingSetting: String? = null,
    val paddingTop: Int? = null,
    val paddingBottom: Int? = null,
    val paddingLeft: Int? = null,
    val paddingRight: Int? = null,
)
