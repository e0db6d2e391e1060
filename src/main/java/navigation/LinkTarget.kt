package navigation

/** Where a sidebar link opens: in the app, or outside it. */
sealed class LinkTarget {
    data object Internal : LinkTarget()
    data object External : LinkTarget()
}
