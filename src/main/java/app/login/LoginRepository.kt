package app.login

import com.torlanix.base.config.AppConfig

/** The shop a sign-in is for, and the sales channel it comes through. */
class LoginRepository {
    val shopId: Int
        get() = AppConfig.getShopId()

    val channelId: String
        get() = "App"
}
