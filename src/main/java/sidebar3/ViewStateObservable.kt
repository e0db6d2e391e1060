package sidebar3

import kotlinx.coroutines.flow.Flow

/** The sidebar's data flow as the view models collect it. */
class ViewStateObservable(source: ViewStateSource) : Flow<Any> by source
