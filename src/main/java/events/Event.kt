package events

/** A one-shot value for LiveData: its content is handed out once, to the first reader. */
class Event<out T>(private val content: T) {
    private var handled = false

    /** The content the first time, null after. */
    fun contentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}
