package app.routing

import app.routing.fragment.FragmentArgsBuilder
import navigation.ActivityLogger

/** How a route shows its screen: the fragment's container, tag and mode, or the activity's flags. */
class InfoBuilder {
    val fragment = FragmentArgsBuilder()
    val activity = ActivityLogger()

    fun fragment(block: FragmentArgsBuilder.() -> Unit) = fragment.block()

    fun activity(block: (ActivityLogger) -> Unit) = block(activity)
}
