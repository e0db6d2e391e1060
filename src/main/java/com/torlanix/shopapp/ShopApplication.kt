package com.torlanix.shopapp

import android.app.Application
import app.api.ApiServiceLocator
import app.main.ui.AppContextHolder
import app.main.ui.AppResourceProvider
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.torlanix.base.config.AppConfig

/**
 * The app process: makes the application context reachable for the app's holders and services,
 * sets up the Firebase app that the crash log (Crashlytics) reports to, the Facebook SDK (its app id and
 * client token from the manifest) that sign-in with Facebook goes through, and the web API clients.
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
        // The library's own start-up provider is not in the app's manifest (the libraries' manifests are not merged).
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        ApiServiceLocator.init(this)
    }

    /** Only an emulated process ends this way (a device never calls it): its Firebase app goes with it. */
    override fun onTerminate() {
        FirebaseApp.getInstance().delete()
        super.onTerminate()
    }
}
