/*
 * Hosts the workspace's pages in a NavHost with one destination, whose path argument picks the
 * page and defaults to the app context's home page path. DCApp also supplies LocalHrefHandler, so
 * every element link passes through the app machine's route check and then to navigator.navigate
 * or navigator.exit. Each page's UI state is collected from appMachine.page and drawn inside the
 * current scaffold provider.
 */
package com.quasatra.app.androiduicore.presentation.infra.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.quasatra.app.androiduicore.presentation.context.LocalAppContext
import com.quasatra.app.androiduicore.presentation.context.LocalScaffoldUIContent
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalHrefHandler
import com.quasatra.app.androiduicore.presentation.infra.page.DCPage
import com.quasatra.app.androiduicore.presentation.navigation.DefaultNavigator
import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import com.quasatra.app.androiduicore.presentation.navigation.Navigator
import com.quasatra.app.morpheus.machine.infra.app.AppMachine
import kotlinx.coroutines.launch

/**
 * The workspace's pages, starting on the screen's home page. A link to one of the workspace's
 * routes opens that page; any other link leaves the screen through the navigator.
 */
@Composable
fun DCApp(appMachine: AppMachine, navigator: Navigator) {
    // Without an app context, the home path falls back to an empty string.
    val home = LocalAppContext.current?.homePagePath.orEmpty()
    // The route check and navigator calls run in a scope tied to this composition, so pending
    // launches are cancelled when DCApp leaves.
    val scope = rememberCoroutineScope()
    val open: (String) -> Unit = { uri ->
        scope.launch {
            val info = NavigationInfo(uri)
            if (appMachine.isRoute(uri)) navigator.navigate(info) else navigator.exit(info)
        }
    }
    CompositionLocalProvider(LocalHrefHandler provides open) {
        // The start destination is the page route itself, so with no path given the home page
        // opens.
        NavHost(navigator.navController, startDestination = DefaultNavigator.PAGE_ROUTE) {
            composable(
                DefaultNavigator.PAGE_ROUTE,
                arguments = listOf(navArgument("path") { type = NavType.StringType; defaultValue = home }),
            ) { entry ->
                val path = entry.arguments?.getString("path") ?: home
                // collectAsState recomposes the page each time the machine emits a new state for
                // this path.
                val uiState by appMachine.page(path).collectAsState()
                // The scaffold receives the page name and draws DCPage inside itself.
                LocalScaffoldUIContent.current.scaffold(uiState.name) { DCPage(uiState) }
            }
        }
    }
}
