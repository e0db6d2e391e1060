package com.quasatra.app.morpheus

/** The workspace's home page, by its route path. */
data class HomePageMeta(val homePagePath: String?)
