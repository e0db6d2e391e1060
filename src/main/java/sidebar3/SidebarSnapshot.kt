/*
 * Interface that extends SidebarData and adds no members of its own.
 */
package sidebar3

interface SidebarSnapshot : SidebarData
