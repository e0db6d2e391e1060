package shopmain

import kotlin.jvm.functions.Function0

/**
 * Message supplier for DCLogger, used when QuasaTra init info is null or not available.
 */
object QuasaTraUnavailableLog : Function0<String> {
    override fun invoke(): String {
        return "[UICORE] QuasaTra is unavailable"
    }
}
