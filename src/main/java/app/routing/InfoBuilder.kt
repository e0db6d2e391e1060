package app.routing

import android.os.Bundle
import app.routing.fragment.FragmentArgsBuilder
import app.routing.intercept.InterceptInfoBuilder
import navigation.ActivityLogger
import kotlin.reflect.KClass

/**
 * How a route shows its screen: the fragment's container, tag and mode, or the activity's flags;
 * the arguments made when it opens, and the interceptors that may stop it.
 */
class InfoBuilder {
    val fragment = FragmentArgsBuilder()
    val activity = ActivityLogger()

    fun fragment(block: FragmentArgsBuilder.() -> Unit) = fragment.block()

    fun activity(block: (ActivityLogger) -> Unit) = block(activity)

    /** Made when the route opens: a Bundle of arguments for the screen. */
    var args: (() -> Any?)? = null
        private set

    val intercepts = LinkedHashMap<KClass<*>, InterceptInfoBuilder>()

    fun args(provider: () -> Any?) {
        args = provider
    }

    /** Routes through [interceptor] (a class with `intercept(RouteMeta): Boolean`), set up by [block]. */
    fun withInterceptInfo(interceptor: KClass<*>, block: (InterceptInfoBuilder) -> Unit) {
        block(intercepts.getOrPut(interceptor) { InterceptInfoBuilder() })
    }

    internal fun provideArgs(into: Bundle) {
        (args?.invoke() as? Bundle)?.let { into.putAll(it) }
    }
}
