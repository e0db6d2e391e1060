package hi

/** What the multi-layer sidebar's second layer shows for the selected first-layer item. */
interface SidebarContent
