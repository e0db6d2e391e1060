package com.torlanix.base.config

/**
 * The shop's settings: which shop the app serves, the hosts of its web APIs, and the shop's
 * switches (modules, features, member-zone menu, sidebar sections). Each value is a setting: a
 * system property `shop.<name>` (shop.id, shop.apiHost, shop.webHost, shop.storeDomain,
 * shop.apiKey, shop.testMode, shop.modules …) overrides the default, so a run or a test can point
 * the app at a backend on this machine or switch a module on. Settings are read on every call,
 * except the Lazy ones, which are read on first use.
 */
class AppConfig {

    /** The shop's display name; blank where none is set. */
    val appName: String
        get() = setting("appName", "")

    fun isPersistedQueryEnabled(): Boolean = flag("persistedQuery", false)

    fun featureConfig(): FeatureConfig = FeatureConfig(list("features"))

    /** The configuration of one module, such as the Facebook fan page and its page id. */
    class ModuleSetting(val id: String)

    companion object {
        private fun setting(name: String, default: String): String = System.getProperty("shop.$name") ?: default

        private fun flag(name: String, default: Boolean): Boolean = setting(name, default.toString()).toBoolean()

        /** A comma-separated setting as a list; empty entries are dropped. */
        internal fun list(name: String, default: String = ""): List<String> =
            setting(name, default).split(',').map { it.trim() }.filter { it.isNotEmpty() }

        @JvmStatic
        val instance = AppConfig()

        /** The product page's settings. */
        @JvmStatic
        fun getPreferences(): ProductPagePreferences = ProductPagePreferences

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

        @JvmStatic
        val isDebugMode: Boolean
            get() = flag("debug", false)

        @JvmStatic
        fun getSettings(): AppSettings = AppSettings.get()

        @JvmStatic
        fun getAppNameLazy(): Lazy<String> = lazy { instance.appName }

        @JvmStatic
        fun appCode(): String = setting("appCode", "")

        @JvmStatic
        fun getAppPackageName(): String = setting("packageName", "com.torlanix")

        @JvmStatic
        fun getRegionCode(): String = setting("region", "TW")

        /** The shop app's Firebase project (crash log): its app id, API key and project id. */
        @JvmStatic
        fun getFirebaseAppId(): String = setting("firebaseAppId", "1:100000000000:android:0000000000000001")

        @JvmStatic
        fun getFirebaseApiKey(): String = setting("firebaseApiKey", "AIzaSyA0000000000000000000000000000000")

        @JvmStatic
        fun getFirebaseProjectId(): String = setting("firebaseProjectId", "shop-app")

        @JvmStatic
        fun getShopInfoVersion(): Int = setting("shopInfoVersion", "1").toInt()

        @JvmStatic
        fun getWelcomePageMessage(): String = setting("welcomeMessage", "")

        @JvmStatic
        fun getRefereeTitle(): String = setting("refereeTitle", "")

        @JvmStatic
        fun getWalletTitle(): String = setting("walletTitle", "")

        @JvmStatic
        fun getShopConfig(): ShopConfig = ShopConfig()

        val shopFlavor: ShopFlavor
            get() = ShopFlavor.from(setting("flavor", ""))

        /**
         * Enabled modules: `shop.modules`, comma-separated ModuleType names, each optionally with
         * its id after a colon (FacebookPage:12345).
         */
        private fun moduleEntry(type: ModuleType): String? =
            list("modules").firstOrNull { it.substringBefore(':').equals(type.name, ignoreCase = true) }

        @JvmStatic
        fun isModuleEnabled(type: ModuleType): Boolean = moduleEntry(type) != null

        /** The module's setting; null when the module is off. A module without an id has an empty id. */
        @JvmStatic
        fun getModuleInfo(type: ModuleType): ModuleSetting? =
            moduleEntry(type)?.let { ModuleSetting(it.substringAfter(':', "")) }

        /** Member-zone menu entries, in display order (BrivaNorMenuType names). */
        val brivaNorMenuList: List<String>
            get() = list("brivaNorMenu", BrivaNorMenuType.entries.filter { it != BrivaNorMenuType.UNKNOWN }.joinToString(","))

        /** Sidebar sections, in display order: RetailStore, InfoModule, Category. */
        val sidebarSections: List<String>
            get() = list("sidebarSections", "RetailStore,InfoModule,Category")

        val isStoreCreditEnabled: Boolean
            get() = flag("storeCredit", false)

        val isLoyaltyPointEnabled: Boolean
            get() = flag("loyaltyPoint", false)

        val rewardPointEnabled: Boolean
            get() = flag("rewardPoint", false)

        @JvmStatic
        fun isStickerPointEnabled(): Boolean = flag("stickerPoint", false)

        @JvmStatic
        fun isPhysicalStoreEnabled(): Boolean = flag("physicalStore", false)

        @JvmStatic
        fun isRetailStoreEnabled(): Boolean = flag("retailStore", false)

        @JvmStatic
        fun isStoreShown(): Boolean = flag("storeShown", true)

        @JvmStatic
        fun isHideStore(): Boolean = !isStoreShown()

        @JvmStatic
        fun isMembershipEnabled(): Boolean = flag("membership", true)

        @JvmStatic
        fun hasMemberCard(): Boolean = flag("memberCard", false)

        @JvmStatic
        fun isMemberBarcodeHidden(): Boolean = flag("memberBarcodeHidden", false)

        @JvmStatic
        fun isEInvoiceEnabled(): Boolean = flag("eInvoice", false)

        @JvmField
        val eInvoiceCarrierEnabled: Lazy<Boolean> = lazy { flag("eInvoiceCarrier", false) }

        @JvmField
        val eInvoiceBarcodeEnabled: Lazy<Boolean> = lazy { flag("eInvoiceBarcode", false) }

        /** Whether the welcome message can be closed. */
        @JvmField
        val closeButtonEnabled: Lazy<Boolean> = lazy { flag("welcomeCloseButton", true) }

        @JvmStatic
        fun showSidebarTitle(): Boolean = flag("sidebarTitle", true)

        /** The Facebook fan page opens as a web page rather than in the app. */
        @JvmStatic
        fun isFanPageWeb(): Boolean = flag("fanPageWeb", false)

        @JvmStatic
        fun showFacebookPageInApp(): Boolean = !isFanPageWeb()

        /** The shop's group id (the shop group a sale page is asked for); 0 for none. */
        val groupId: Int
            get() = setting("groupId", "0").toInt()

        /** The product card's feature and flag switches (shop.feature, shop.flag). */
        fun isFeatureEnabled(): Boolean = flag("feature", false)

        fun isFlagEnabled(): Boolean = flag("flag", false)

        /**
         * The third-party pay app [name] (a pay type): the setting shop.app.<name>, as
         * "appId|appName|packageName|scheme"; null where it is not set.
         */
        @JvmStatic
        fun getAppInfo(name: String): statistics.AppInfo? =
            setting("app.$name", "").split('|').takeIf { it.size == 4 }?.let { statistics.AppInfo(it[0], it[1], it[2], it[3]) }
    }
}
