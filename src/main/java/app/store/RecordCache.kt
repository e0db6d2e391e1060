package app.store

/**
 * Holds no state, so creating it has no lasting effect.
 */
class RecordCache {
    init {
        // Allocated and dropped at once; nothing keeps a reference to it.
        mutableMapOf<String?, Record?>()
    }
}
