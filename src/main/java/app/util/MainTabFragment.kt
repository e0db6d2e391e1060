package app.util

/** A main tab's screen, which gets the first chance at a back press on an empty back stack. */
interface MainTabFragment {

    /** True when the screen handled the back press itself; false lets normal back navigation run. */
    fun handleBack(): Boolean
}
