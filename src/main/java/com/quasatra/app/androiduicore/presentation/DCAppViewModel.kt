package com.quasatra.app.androiduicore.presentation

import androidx.lifecycle.ViewModel
import com.quasatra.app.morpheus.QuasaTraApp

/** A Design Cloud screen: the workspace's app and the path of the page the screen starts on. */
class DCAppViewModel(val quasaTraApp: QuasaTraApp, val homePagePath: String) : ViewModel()
