package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.aggregate.DCComponentRaw
import kotlinx.serialization.json.JsonObject

/** What a component's machine knows: its description once it has it, and the rows of its data sources by name. */
data class ComponentContext(
    val config: DCComponentRaw? = null,
    val dataSources: Map<String, List<JsonObject>> = emptyMap(),
)
