package com.quasatra.app.morpheus.model.valueobject

/** A node of a component's element tree; nodes refer to their children by id. */
abstract class DCNode {
    abstract val style: String?
    abstract val name: String?
}
