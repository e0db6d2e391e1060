/*
 * Error handler for the referee check: it ignores the throwable and answers with whether AppConfig
 * has the Referee module enabled.
 */
package sidebar3

import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ModuleType


class RefereeErrorLambda(callback: SidebarRepo.BooleanCallback) : ((Any) -> Unit) {
    private val callback: SidebarRepo.BooleanCallback = callback
    override fun invoke(throwable: Any) {
        val throwable = throwable as Throwable
        val result = AppConfig.isModuleEnabled(ModuleType.Referee)
        callback.onResult(result)
    }
}
