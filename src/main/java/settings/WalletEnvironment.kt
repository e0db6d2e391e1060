package settings

/** The wallet backend's base address, ending in a slash. */
class WalletEnvironment(val domain: String)
