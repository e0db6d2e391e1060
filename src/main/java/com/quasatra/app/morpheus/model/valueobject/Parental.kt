package com.quasatra.app.morpheus.model.valueobject

/** A node that holds children: [content] names them. */
interface Parental<T> {
    val content: T
}
