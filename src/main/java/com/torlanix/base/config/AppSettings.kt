package com.torlanix.base.config

/** The app's own switches, read from `shop.<name>` settings like AppConfig's. */
class AppSettings private constructor() {

    private fun flag(name: String, default: Boolean) = (System.getProperty("shop.$name") ?: default.toString()).toBoolean()

    val isDebugMode: Boolean
        get() = AppConfig.isDebugMode

    val useNewSidebar: Boolean
        get() = flag("newSidebar", false)

    /** Search results open with the filter panel shown. */
    val isFilterOnStart: Boolean
        get() = flag("filterOnStart", false)

    /** The orders the search results offer, by order type (shop.searchOrderTypes, comma-separated; none: the default four). */
    val searchOrderTypes: List<String>
        get() = AppConfig.list("searchOrderTypes")

    val inAppUpdateEnabled: Boolean
        get() = flag("inAppUpdate", false)

    companion object {
        private val settings = AppSettings()

        @JvmStatic
        fun get(): AppSettings = settings
    }
}
