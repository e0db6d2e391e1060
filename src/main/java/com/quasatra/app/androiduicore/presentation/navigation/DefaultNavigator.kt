package com.quasatra.app.androiduicore.presentation.navigation

import android.net.Uri
import androidx.navigation.NavHostController

/** Opens the workspace's pages in [navController] (on top of the current one) and hands any other link to [onExit]. */
class DefaultNavigator(
    override val navController: NavHostController,
    private val onExit: (NavigationInfo) -> Unit,
) : Navigator {
    override fun navigate(info: NavigationInfo) {
        navController.navigate(PAGE_ROUTE.replace("{path}", Uri.encode(info.uri.orEmpty())))
    }

    override fun exit(info: NavigationInfo) = onExit(info)

    companion object {
        /** The one destination: a page by its route path. */
        const val PAGE_ROUTE = "dcpage?path={path}"
    }
}
