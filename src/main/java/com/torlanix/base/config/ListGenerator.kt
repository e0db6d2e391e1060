package com.torlanix.base.config

/** The steps of the sign-in that the LINE binding screen goes back to, named as its back stack entries. */
enum class ListGenerator {
    Line,
}
