package com.quasatra.app.morpheus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.app.AppMachine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The Design Cloud of the workspace at [domain]: [init] reads its init config, makes the
 * [appMachine] and tells [initInfo] whether its pages are on. Without a domain, or when the init
 * config can't be had, the info is null.
 */
class QuasaTraApp(private val domain: String?, private val api: DCApi, private val scope: CoroutineScope) {
    private val info = MutableLiveData<DCInitInfo?>()
    val initInfo: LiveData<DCInitInfo?> = info

    private val ready = MutableStateFlow(false)
    val initState: StateFlow<Boolean> = ready

    lateinit var appMachine: AppMachine
        private set

    fun init() {
        val domain = domain ?: return info.setValue(null)
        scope.launch {
            try {
                val config = api.initConfig(domain)
                appMachine = AppMachine(api, domain, config.theme, config.deps, scope)
                ready.value = true
                info.value = DCInitInfo(config.workspace.enabled, HomePageMeta(config.workspace.homePagePath))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                DCLogger.log(LogLevel.Error) { "[MORPHEUS] init of $domain failed: $e" }
                info.value = null
            }
        }
    }
}
