package errorcode

import kotlin.coroutines.cancellation.CancellationException

/** Runs [block]; a failure is thrown again as what [mapper] makes of it. */
suspend fun <T> runWithErrorCode(mapper: (Throwable) -> Throwable, block: suspend () -> T): T =
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        throw mapper(e)
    }
