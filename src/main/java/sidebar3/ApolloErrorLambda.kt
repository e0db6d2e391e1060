/*
 * Logs the error list of a failed sidebar GraphQL query to CrashLogger as an API failure; callers
 * share the single companion instance.
 */
package sidebar3

import io.reactivex.Flowable
import app.util.CrashLogger

internal class ApolloErrorLambda : ((List<*>, Any?) -> Unit) {
    override fun invoke(
        error: List<*>,
        data: Any?
    ) {
        CrashLogger.instance.logApiFailure("onApolloError SidebarQuery", error.toString())
        if (data != null) Flowable.just(data)
    }
    companion object {
        val instance = ApolloErrorLambda()
    }
}
