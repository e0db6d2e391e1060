package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.misc.serializetion.Dep
import kotlinx.serialization.Serializable

/** A data source of the workspace: [url] (a path on the Design Cloud host) answers its rows. */
@Serializable
data class DCProcessorRaw(
    override val id: String,
    val url: String,
) : Dep
