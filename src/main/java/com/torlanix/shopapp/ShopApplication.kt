package com.torlanix.shopapp

import android.app.Application
import app.main.ui.AppContextHolder

/** The app process: makes the application context reachable for the app's holders and services. */
class ShopApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.application = this
        AppContextHolder.context = applicationContext
    }
}
