package sidebartype

/** The info modules' sidebar rows. */
enum class SidebarType { Article, Album, Video }
