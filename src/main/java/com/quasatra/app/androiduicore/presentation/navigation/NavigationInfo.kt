package com.quasatra.app.androiduicore.presentation.navigation

/** A link the Design Cloud screen was asked to open. */
data class NavigationInfo(val uri: String?)
