/*
 * Stores one route argument in a Bundle, choosing the put method by the declared class first and
 * by the value's runtime type for Parcelable and Serializable.
 */
package com.torlanix.nineyirouter.routeargs

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Puts a route argument into the route's bundle by its declared type. */
object RouteArgs {
    @JvmStatic
    fun <T> putArg(type: Class<T>, bundle: Bundle, value: T?, key: String) {
        @Suppress("UNCHECKED_CAST")
        when {
            // A null value of any type is stored as a null String, so the key is still present.
            value == null -> bundle.putString(key, null)
            type == String::class.java -> bundle.putString(key, value as String)
            type == Array<String>::class.java -> bundle.putStringArray(key, value as Array<String>)
            // Both the boxed and primitive class match, so a Java caller passing int.class or
            // Integer.class gets putInt.
            type == Int::class.javaObjectType || type == Int::class.javaPrimitiveType -> bundle.putInt(key, value as Int)
            type == Long::class.javaObjectType || type == Long::class.javaPrimitiveType -> bundle.putLong(key, value as Long)
            type == Boolean::class.javaObjectType || type == Boolean::class.javaPrimitiveType -> bundle.putBoolean(key, value as Boolean)
            // Parcelable is tried before Serializable, so a value that is both is stored as
            // Parcelable.
            value is Parcelable -> bundle.putParcelable(key, value)
            value is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("route argument $key of type ${type.name} cannot go in a bundle")
        }
    }
}
