package com.torlanix.data.model.login

/** A country a member's cell phone may be from: its calling code and how many digits follow it. */
data class CountryProfile(val countryCode: String, val countryName: String, val digits: Int)
