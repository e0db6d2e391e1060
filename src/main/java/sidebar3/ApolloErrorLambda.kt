package sidebar3

import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import io.reactivex.Flowable
import app.util.CrashLogger

internal class ApolloErrorLambda : ((error: List<*>, data: Android_getSidebarQuery.Data?) -> Unit) {
    override fun invoke(
        error: List<*>,
        data: Android_getSidebarQuery.Data?
    ) {
        // Only the error list is logged; the partial data is not.
        CrashLogger.instance.logApiFailure("onApolloError SidebarQuery", error.toString())
        Flowable.just(data)
    }
    companion object {
        val instance = ApolloErrorLambda()
    }
}
