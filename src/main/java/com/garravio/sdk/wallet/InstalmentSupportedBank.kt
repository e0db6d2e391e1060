package com.garravio.sdk.wallet

/** A bank of the shop's settings with the instalment counts it offers, as the card's detail names it. */
typealias InstalmentSupportedBank = InstalmentSupportedBankWithPeriod
