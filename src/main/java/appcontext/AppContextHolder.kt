package appcontext

import app.resource.ResourceProvider

/** The app's resource provider, set once when the application starts. */
class AppContextHolder private constructor(@JvmField val config: ResourceProvider) {
    companion object {
        private lateinit var instance: AppContextHolder

        @JvmStatic
        fun getInstance(): AppContextHolder = instance

        @JvmStatic
        fun init(config: ResourceProvider) {
            instance = AppContextHolder(config)
        }
    }
}
