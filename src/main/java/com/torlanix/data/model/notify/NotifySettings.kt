package com.torlanix.data.model.notify

import com.squareup.moshi.Json

/** The device's notification settings: the mail address that back-in-stock alerts go to. */
data class NotifySettings(@Json(name = "EmailNotification") val emailNotification: EmailNotification? = null) {
    data class EmailNotification(@Json(name = "Email") val email: String? = null)
}
