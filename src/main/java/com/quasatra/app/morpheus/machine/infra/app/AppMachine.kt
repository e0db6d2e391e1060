/*
 * Keeps one state flow per route path. Each flow starts as processing and is replaced by the
 * loaded page when the launched load finishes. Loading reads the route, merges the workspace
 * processors with the page's deps and creates one ComponentMachine per placed component. The route
 * list is cached after the first successful read.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.DCApi
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.aggregate.RouteData
import com.quasatra.app.morpheus.model.entity.Theme
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.PageContext
import unnamed.PageUiState

/**
 * A workspace's pages: each route path's page is loaded once (with its deps and the workspace's
 * [processors]) and its components get their machines. A page that fails to load shows empty.
 */
class AppMachine(
    private val api: DCApi,
    private val domain: String,
    val theme: Theme?,
    private val processors: Map<String, DCProcessorRaw>,
    private val scope: CoroutineScope,
) {
    private val pages = mutableMapOf<String, MutableStateFlow<PageUiState>>()
    private var routes: List<RouteData>? = null

    /**
     * Repeated calls for one path share one flow and one load. A failed load stays empty and is
     * not retried, because its flow stays in the map.
     */
    fun page(path: String): StateFlow<PageUiState> = pages.getOrPut(path) {
        MutableStateFlow(PageUiState(id = path, isProcessing = true)).also { flow ->
            scope.launch { flow.value = load(path) }
        }
    }

    /** Whether [path] is one of the workspace's routes (asked of the server once). */
    suspend fun isRoute(path: String): Boolean {
        // Only a successful read is cached. After a failure this call answers false for every
        // path, and the next call asks the server again.
        val list = routes ?: try {
            api.routes(domain).routes.also { routes = it }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) { "[MORPHEUS] routes failed: $e" }
            emptyList()
        }
        return list.any { it.path == path }
    }

    private suspend fun load(path: String): PageUiState = try {
        val raw = api.route(domain, path)
        val page = raw.page ?: error("no page for $path")
        // When a page dep and a processor share a key, the page dep wins, because the right-hand
        // map's entries override the left's.
        val deps = processors + raw.deps
        // Keys such as "home.c1" join the page id and the component id. Components sharing an id
        // keep only the last machine created.
        val refs = page.components.values.associate { component ->
            "${page.id}.${component.id}" to ComponentMachine(api, domain, component.ref, deps, scope)
        }
        PageUiState(
            id = page.id, isProcessing = false, name = page.name, areas = page.areas, areasTemplate = page.areasTemplate,
            meshArea = page.meshArea, components = page.components, context = PageContext(refs), styles = page.styles,
            selfStyle = page.style?.let { page.styles[it] },
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that cancelling the scope stops the load instead of showing
        // an empty page.
        throw e
    } catch (e: Exception) {
        DCLogger.log(LogLevel.Error) { "[MORPHEUS] page $path failed: $e" }
        // The empty page keeps the path as its id, so the screen can still tell which route
        // failed.
        PageUiState(id = path, isProcessing = false)
    }
}
