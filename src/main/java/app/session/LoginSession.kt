package app.session

/** The sign-in in progress: the third-party account's token and where the sign-in started. */
class LoginSession private constructor() {
    /** The third party's access token; empty until the member authorized the shop there. */
    var thirdPartyAccessToken: String? = ""

    /** The third party's page was opened and its token is awaited. */
    var isThirdPartyLoginPending = false

    /** The sign-in started from a link of another app (it returns there). */
    var isDeepLinkEntry = false

    companion object {
        private val instance = LoginSession()

        @JvmStatic
        fun getInstance(): LoginSession = instance
    }
}
