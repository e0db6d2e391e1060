package mr

/** A value made on first use (the app's analytics instance). */
class p_2<T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
