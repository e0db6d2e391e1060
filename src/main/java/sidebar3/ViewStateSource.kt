package sidebar3

import kotlinx.coroutines.flow.Flow

/** The sidebar query's data as a flow. */
class ViewStateSource(upstream: Flow<Any>) : Flow<Any> by upstream
