package com.torlanix.shopapp

import android.app.Application
import app.api.ApiServiceLocator
import app.main.ui.AppContextHolder

/**
 * The app process: makes the application context reachable for the app's holders and services,
 * and sets up the web API clients.
 */
class ShopApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.application = this
        AppContextHolder.context = applicationContext
        ApiServiceLocator.init(this)
    }
}
