package ii

/** A brand the shop recommends for a category: its title, picture and link. */
data class LayoutTemplateItem(val title: String, val fullPicUrl: String?, val numIID: String?)
