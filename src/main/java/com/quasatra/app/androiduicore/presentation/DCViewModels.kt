package com.quasatra.app.androiduicore.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.quasatra.app.morpheus.QuasaTraApp

/** The owner's Design Cloud view model under [key], made for [homePagePath] the first time it is asked for. */
fun ViewModelStoreOwner.dcViewModels(quasaTraApp: QuasaTraApp, homePagePath: String, key: String): DCAppViewModel =
    ViewModelProvider(this, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DCAppViewModel(quasaTraApp, homePagePath) as T
    })[key, DCAppViewModel::class.java]
