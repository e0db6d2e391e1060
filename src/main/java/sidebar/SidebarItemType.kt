/*
 * Kinds of sidebar entry, returned by SidebarItem.itemType for sections and normal items.
 */
package sidebar

enum class SidebarItemType {
    Section,
    Normal,
}
