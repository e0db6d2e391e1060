package com.quasatra.app.morpheus

import kotlinx.serialization.json.Json

/** The one JSON setting for the Design Cloud's page descriptions: fields this app doesn't know are skipped. */
object DCConfigParserUtils {
    val jsonConfig = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }
}
