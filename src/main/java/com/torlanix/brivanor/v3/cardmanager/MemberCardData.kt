package com.torlanix.brivanor.v3.cardmanager

/** One of the member's cards: its number, its points and whether it is the default card. */
data class MemberCardData(
    val cardNumber: String,
    val points: Int,
    val isDefault: Boolean,
)
