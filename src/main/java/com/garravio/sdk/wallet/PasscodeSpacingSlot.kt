package com.garravio.sdk.wallet

/** The gaps of the passcode page, in the order of its spacing list. */
enum class PasscodeSpacingSlot { Title, Digits, Keypad }
