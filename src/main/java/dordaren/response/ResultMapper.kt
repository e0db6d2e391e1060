package dordaren.response

import io.reactivex.functions.Function

/** Reads a result's data with parser, as an Rx mapping or a Kotlin function. */
class ResultMapper<T, R : Any>(private val parser: (T) -> R) : Function<Any, R>, (Any) -> R {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): R = parser(value as T)

    override fun invoke(value: Any): R = apply(value)
}
