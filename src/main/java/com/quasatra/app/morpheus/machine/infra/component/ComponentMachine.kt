/*
 * Runs its whole load in a coroutine launched from the constructor, so creating the machine starts
 * the work. Observers follow machineState and read context once the state is Ready. The
 * description comes from deps when present and from the server otherwise. Then each distinct
 * non-empty data source is fetched once, one after another. Any failure ends in Failure with the
 * context left empty.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.DCApi
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.model.aggregate.DCComponentRaw
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * One component of a page: checks whether the page brought its description ([ref] among [deps]),
 * fetches it otherwise, then fetches the rows of the data sources its elements name (processors
 * among [deps]). The context is set before the state says Ready.
 */
class ComponentMachine(
    private val api: DCApi,
    private val domain: String,
    private val ref: String,
    private val deps: Map<String, Dep>,
    scope: CoroutineScope,
) {
    private val state = MutableStateFlow<ComponentState>(ComponentState.Initializing)
    val machineState: StateFlow<ComponentState> = state

    /**
     * Volatile so that a reader on another thread sees the context this coroutine writes before it
     * publishes Ready.
     */
    @Volatile
    var context = ComponentContext()
        private set

    init {
        scope.launch {
            try {
                state.value = ComponentState.Checking
                // A dep under ref that is a processor rather than a component counts as absent,
                // and the description is fetched.
                var config = deps[ref] as? DCComponentRaw
                state.value = ComponentState.Fetching
                if (config == null) {
                    val raw = api.component(domain, ref)
                    config = raw.component ?: error("no component $ref")
                }
                // Elements naming the same source share one fetch: sources "a", "a" and "" give
                // just "a".
                val sources = config.data.values.mapNotNull { it.dataSource?.takeIf(String::isNotEmpty) }.distinct()
                val rows = sources.associateWith { source ->
                    val processor = deps[source] as? DCProcessorRaw ?: error("no processor $source")
                    api.rows(processor.url)
                }
                context = ComponentContext(config, rows)
                state.value = ComponentState.Ready
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                DCLogger.log(LogLevel.Error) { "[MORPHEUS] component $ref failed: $e" }
                state.value = ComponentState.Failure
            }
        }
    }
}
