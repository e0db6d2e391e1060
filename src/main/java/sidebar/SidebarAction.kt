package sidebar

import hi.SidebarContent
import navigation.LinkTarget

/** What tapping a first-layer row does. */
sealed class SidebarAction {
    /** Shows the row's content in the second layer. */
    data object Content : SidebarAction()

    /** Opens [url], in the app or outside it. */
    data class Link(val url: String, val target: LinkTarget) : SidebarAction()

    /** Shares the app or shows a barcode. */
    data class Share(val type: ShareType) : SidebarAction()

    /** Opens the screen of [content]. */
    data class Navigate(val content: SidebarContent) : SidebarAction()

    /** Shows the device's referee, or the shop's referee locations. */
    data object Referee : SidebarAction()
}
