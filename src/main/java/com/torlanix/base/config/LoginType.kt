package com.torlanix.base.config

/** How the member signed in. */
enum class LoginType {
    Facebook,
    ThirdParty,
}
