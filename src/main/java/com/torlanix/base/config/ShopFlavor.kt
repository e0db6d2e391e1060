package com.torlanix.base.config

/** The kind of shop the app is built for (`shop.flavor`); shops without a flavor are DEFAULT. */
enum class ShopFlavor {
    DEFAULT,
    COSMED;

    companion object {
        fun from(name: String): ShopFlavor = entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: DEFAULT
    }
}
