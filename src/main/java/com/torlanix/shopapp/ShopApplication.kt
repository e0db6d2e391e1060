package com.torlanix.shopapp

import android.app.Application
import app.api.ApiServiceLocator
import app.main.ui.AppContextHolder
import app.main.ui.AppResourceProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.torlanix.base.config.AppConfig

/**
 * The app process: makes the application context reachable for the app's holders and services,
 * sets up the Firebase app that the crash log (Crashlytics) reports to, and the web API clients.
 */
class ShopApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.application = this
        AppContextHolder.context = applicationContext
        appcontext.AppContextHolder.init(AppResourceProvider())
        FirebaseApp.initializeApp(
            this,
            FirebaseOptions.Builder()
                .setApplicationId(AppConfig.getFirebaseAppId())
                .setApiKey(AppConfig.getFirebaseApiKey())
                .setProjectId(AppConfig.getFirebaseProjectId())
                .build(),
        )
        ApiServiceLocator.init(this)
    }

    /** Only an emulated process ends this way (a device never calls it): its Firebase app goes with it. */
    override fun onTerminate() {
        FirebaseApp.getInstance().delete()
        super.onTerminate()
    }
}
