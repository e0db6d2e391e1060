package com.torlanix.module.login.checksum

import kotlinx.coroutines.CoroutineScope

/** The checksum step's phone: the country code and number the code was sent to. */
class LoginChecksumPresenter(
    val countryCode: String,
    val phoneNumber: String,
    val view: LoginChecksumView,
    val coroutineScope: CoroutineScope,
) {
    /** Whether the code comes by a phone call (an overseas number) rather than a text message. */
    var isVoice = false
}
