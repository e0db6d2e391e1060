package com.garravio.sdk.wallet

/** A card's kind: a credit card's brand, or the shop's membership card. */
enum class CardType(val brand: String?) {
    Visa("VISA"),
    MasterCard("MASTERCARD"),
    JCB("JCB"),
    MembershipCard(null);

    companion object {
        /** The credit-card brand the backend names, or null for one the wallet doesn't know. */
        operator fun invoke(brand: String?): CardType? = entries.firstOrNull { it.brand != null && it.brand.equals(brand, ignoreCase = true) }
    }
}
