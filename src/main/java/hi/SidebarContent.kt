package hi

import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CustomMenu

/** What the multi-layer sidebar's second layer shows for the selected first-layer item. */
sealed interface SidebarContent {
    /** The route a row of this content opens; null where the content shows in the second layer. */
    fun label(): String? = null

    /** Nothing for the second layer: the row acts at once (a share, a barcode, the referee). */
    data object None : SidebarContent

    /** A category ([layerId] its id): its sub-categories, and the brands the shop recommends for it. */
    data class CustomLayer(val layerId: Int, val title: String, val children: List<Category>) : SidebarContent

    /** A titled list of links: the CMS's custom links or the shop's activities. */
    data class Links(val title: String, val links: List<CustomMenu.FirstLevel>) : SidebarContent

    /** A screen of the app, opened by its route. */
    data class Page(val route: String) : SidebarContent {
        override fun label(): String = route
    }
}
