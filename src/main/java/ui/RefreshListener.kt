package ui

/** A screen that reloads its data for its child screens. */
interface RefreshListener {
    fun refresh()
}
