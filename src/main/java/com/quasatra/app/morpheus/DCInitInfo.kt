package com.quasatra.app.morpheus

/** What the Design Cloud's init config tells the app: whether its pages are on, and where its home page is. */
data class DCInitInfo(
    val isAvailable: Boolean?,
    val homePageMeta: HomePageMeta?,
)
