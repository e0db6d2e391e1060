package com.torlanix.data.model.layout

/** A brand header above a category list: its title, picture and the link it opens. */
data class LayoutTemplateData(val title: String = "", val picUrl: String = "", val link: String = "")
