package graphqlinput

import com.apollographql.apollo.api.Input

/** A query variable that is sent even when its value is null. */
object OptionalInput {
    @JvmStatic
    fun <T> of(value: T?): Input<T> = Input.fromNullable(value)
}
