package config

/** The wallet backend a build talks to (the setting `shop.walletServerType`). */
enum class WalletServerType {
    Production,
    Staging,
}
