package app.common

/** Two values carried together; the same as Kotlin's Pair. */
typealias ErrorPair<A, B> = Pair<A, B>
