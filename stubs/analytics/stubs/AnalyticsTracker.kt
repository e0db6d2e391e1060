// Stand-in for the outside analytics services (Google Analytics, Firebase Analytics, GfK), which the build does not have.
package stubs

/** Keeps each logged event, in order, with the user id that was set when it was logged. */
object AnalyticsTracker {

    class Event(val name: String, val params: Map<String, Any?>, val userId: String?)

    private val logged = mutableListOf<Event>()

    var userId: String? = null
        private set

    val events: List<Event>
        @Synchronized get() = logged.toList()

    fun setUserId(id: String?) {
        userId = id
    }

    @Synchronized
    fun logEvent(name: String, params: Map<String, Any?>) {
        logged += Event(name, params, userId)
    }
}
