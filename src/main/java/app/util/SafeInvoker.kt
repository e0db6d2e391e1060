/*
 * Runs a block and returns null if a class it needs is missing at runtime; when
 * AppConfig.isDebugMode is set, that case throws IllegalArgumentException instead.
 */
package app.util

import com.torlanix.base.config.AppConfig

object SafeInvoker {

    fun <T> invokeSafely(field: () -> T): T? {
        return try {
            field()
        } catch (e: NoClassDefFoundError) {
            if (AppConfig.isDebugMode) {
                throw IllegalArgumentException("Related classes or function is not imported ")
            }
            null
        }
    }
}
