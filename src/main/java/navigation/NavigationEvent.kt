package navigation

/** A screen the sidebar opens: its route. */
data class NavigationEvent(val route: String)
