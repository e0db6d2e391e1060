package listadapter

import com.torlanix.data.model.layout.LayoutTemplateData

/** The list's header row: the category's brand header. */
data class HeaderItem(val data: LayoutTemplateData, val categoryId: Int)
