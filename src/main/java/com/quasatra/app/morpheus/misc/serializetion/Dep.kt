package com.quasatra.app.morpheus.misc.serializetion

/** Something a page or component needs besides itself: a component (DCComponentRaw) or a data processor (DCProcessorRaw). */
interface Dep {
    val id: String
}
