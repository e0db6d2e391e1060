package com.torlanix.base.config

/** The shop's market, by region code. */
enum class AppRegion(val code: String) {
    Tw("TW");

    companion object {
        /** Null for a region the app has no market for. */
        fun fromCode(code: String): AppRegion? = entries.firstOrNull { it.code.equals(code, ignoreCase = true) }
    }
}
