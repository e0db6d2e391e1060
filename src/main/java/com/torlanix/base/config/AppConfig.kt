package com.torlanix.base.config

/**
 * The shop's settings: which shop the app serves and the hosts of its web APIs. Each value is a
 * setting: a system property of the same name (shop.id, shop.apiHost, shop.webHost,
 * shop.storeDomain, shop.apiKey, shop.testMode) overrides the default, so a run or a test can point
 * the app at a backend on this machine.
 */
class AppConfig {

    companion object {
        private fun setting(name: String, default: String): String = System.getProperty("shop.$name") ?: default

        @JvmStatic
        fun getShopId(): Int = setting("id", "2").toInt()

        @JvmStatic
        fun shopId(): Int = getShopId()

        @get:JvmName("shopIdValue")
        val shopId: Int
            get() = getShopId()

        /** Host (and port) of the shop's web API. */
        @JvmStatic
        fun getHostName(): String = setting("apiHost", "127.0.0.1:8080")

        /** Host (and port) of the shop's CDN API. */
        @JvmStatic
        fun getCdnHost(): String = setting("cdnHost", getHostName())

        /** Host of the shop's web pages. */
        @JvmStatic
        fun getWebHost(): String = setting("webHost", getHostName())

        @JvmStatic
        fun getDomain(): String = getWebHost()

        /** The shop's own domain; empty where it has none. */
        @JvmStatic
        fun getStoreDomain(): String = setting("storeDomain", "")

        @JvmStatic
        fun getApiKey(): String = setting("apiKey", "")

        @JvmStatic
        fun isTestMode(): Boolean = setting("testMode", "false").toBoolean()
    }
}
