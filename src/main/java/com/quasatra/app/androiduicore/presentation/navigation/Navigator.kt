package com.quasatra.app.androiduicore.presentation.navigation

import androidx.navigation.NavHostController

/** The Design Cloud screen's routing: its own pages in [navController], other links handed out of the screen. */
interface Navigator {
    val navController: NavHostController

    fun navigate(info: NavigationInfo)

    fun exit(info: NavigationInfo)
}
