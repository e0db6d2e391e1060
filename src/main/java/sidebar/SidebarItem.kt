/*
 * Sidebar entries of two shapes, each reporting its SidebarItemType and an optional label: section
 * headers that carry only a title, and normal items that carry an action, content and analytics
 * info.
 */
package sidebar

import sidebar.model.AnalyticsInfo
import hi.SidebarContent

abstract class SidebarItem {
    abstract fun itemType(): SidebarItemType

    abstract fun label(): String?

    data class SectionItem(
        val sidebarTitle: String,
    ) : SidebarItem() {
        override fun itemType(): SidebarItemType = SidebarItemType.Section

        override fun label(): String? {
            return null
        }
    }

    data class NormalItem(
        val sidebarTitle: String,
        val action: SidebarAction,
        val content: SidebarContent,
        val canBePreSelected: Boolean = true,
        val iconText: String? = null,
        val analyticsInfo: AnalyticsInfo,
    ) : SidebarItem() {
        override fun itemType(): SidebarItemType = SidebarItemType.Normal

        /**
         * There is a label only for Navigate actions, taken from their content; every other action
         * gives null.
         */
        override fun label(): String? {
            return (action as? SidebarAction.Navigate)?.content?.label()
        }
    }
}
