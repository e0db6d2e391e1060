package com.torlanix.module.login.checksum

/** The checksum step's phone: the country code and number the code was sent to. */
class LoginChecksumPresenter(val countryCode: String, val phoneNumber: String)
