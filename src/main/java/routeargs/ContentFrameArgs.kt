package routeargs

import app.routing.InfoBuilder

/** Route info that shows the route's fragment in the container [containerId]. */
class ContentFrameArgs(private val containerId: Int) : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        builder.fragment { containerId = this@ContentFrameArgs.containerId }
    }
}
