package sidebar2

import android.content.Context
import com.torlanix.R
import hi.SidebarContent
import sidebar.ShareType
import sidebar.SidebarAction
import sidebar.SidebarItem
import sidebar.model.AnalyticsInfo
import sidebarmodel.SidebarContentTypes
import sidebartype.SidebarType

/** Makes the multi-layer sidebar's rows, with their titles from [context]'s resources. */
class StoredValueViewModel(val context: Context) {
    /** A row of one of the info modules (articles, albums, videos); it opens that module's screen. */
    fun createInfoItem(type: SidebarType): SidebarItem {
        val title = context.getString(
            when (type) {
                SidebarType.Article -> R.string.sidebar_item_article
                SidebarType.Album -> R.string.sidebar_item_album
                SidebarType.Video -> R.string.sidebar_item_video
            }
        )
        return navigateItem(title, type.name)
    }

    /** A row that opens the screen of [type]. */
    fun createContentItem(title: String, type: SidebarContentTypes): SidebarItem = navigateItem(title, type.route)

    /** A row that opens the screen of [route]. */
    fun navigateItem(title: String, route: String): SidebarItem.NormalItem {
        val page = SidebarContent.Page(route)
        return SidebarItem.NormalItem(title, SidebarAction.Navigate(page), page, false, analyticsInfo = analytics(title))
    }

    /** A row that shares the app or shows one of the member's barcodes. */
    fun createBarcodeItem(title: String, type: ShareType): SidebarItem =
        SidebarItem.NormalItem(title, SidebarAction.Share(type), SidebarContent.None, false, analyticsInfo = analytics(title))

    /** The event a row titled [title] sends when it is tapped. */
    fun analytics(title: String) = AnalyticsInfo(context.getString(R.string.ga_category_sidebar), "click", title)

    companion object {
        fun createSectionHeader(title: String): SidebarItem = SidebarItem.SectionItem(title)
    }
}
