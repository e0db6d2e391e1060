package com.torlanix.base.config

/** The shop's configuration as the app reads it: its settings, from the `shop.*` settings. */
class ShopConfig {
    val settings = Settings()

    class Settings {
        val wallet = Wallet()
    }

    /**
     * The shop's payment wallet: the publishable key that names the shop to the wallet's backend
     * (`shop.walletPublishableKey`) and whether the wallet's NFC plugin is on (`shop.walletNfcPlugin`).
     */
    class Wallet {
        val publishableKey: String
            get() = System.getProperty("shop.walletPublishableKey").orEmpty()

        val isNfcPluginEnabled: Boolean
            get() = System.getProperty("shop.walletNfcPlugin").toBoolean()
    }
}
