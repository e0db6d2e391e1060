package facebooklogin

/** One Facebook sign-in, started when the login screen opens Facebook's: the access token it gave, once it did. */
class LoginSession {
    var accessToken: String? = null
}
