package com.torlanix.data.model.customui.type

/** The custom pages of a screen. */
enum class CustomUIPageType { FrequentlyUsed }
