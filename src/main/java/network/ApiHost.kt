package network

import com.torlanix.base.config.AppConfig

/** The host (and port) of the shop's web API, as the settings give it now. */
object ApiHost {
    val host: String
        get() = AppConfig.getHostName()
}
