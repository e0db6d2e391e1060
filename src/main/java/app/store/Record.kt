/*
 * Holds a store record: a key, an ordered map of fields and an optional mutation id. The Builder
 * starts from a record's values and produces a new Record.
 */
package app.store

import java.util.UUID

class Record(
    val key: String,
    fields: LinkedHashMap<String, Any?>,
    @field:Volatile var mutationId: UUID?,
) {

    /**
     * Read-only view of the constructor's LinkedHashMap, assigned in init, so it keeps insertion
     * order.
     */
    val fields: Map<String, Any?>

    fun toBuilder(): Builder {
        return Builder(key, fields, mutationId)
    }

    override fun toString(): String {
        return "Record(key='" + key + "', fields=" + fields + ", mutationId=" + mutationId + ')'
    }

    class Builder(
        val key: String,
        fields: Map<String, Any?>,
        var mutationId: UUID?,
    ) {

        /**
         * Copies the given map, so edits on the builder leave the source record's fields
         * untouched.
         */
        val fields: LinkedHashMap<String, Any?> = LinkedHashMap(fields)

        fun build(): Record {
            return Record(key, fields, mutationId)
        }
    }

    init {
        this.fields = fields
    }
}
