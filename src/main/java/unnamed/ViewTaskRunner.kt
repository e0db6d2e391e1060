package unnamed

object ViewTaskRunner {
    /** Folds value's hash into seed: seed * multiplier + hash (0 for null). */
    @JvmStatic
    fun hash(value: Any?, seed: Int, multiplier: Int): Int = seed * multiplier + (value?.hashCode() ?: 0)
}
