/*
 * Declares what a record store offers: loading and dumping records, running a transaction, reading
 * an operation's response, checking a mutation id and the keys it touched, detecting field changes
 * and evicting keys. The read and check methods return a StoreOperation, which the caller runs
 * through execute().
 */
package app.store

import cache.CacheHeaders
import graphql.GraphQlResponse
import graphql.Operation
import mapping.FieldMapper
import storage.DefaultRecordStore
import storage.RecordSource
import transaction.StoreTransaction
import java.util.UUID

interface RecordStore {

    fun loadRecords(): RecordSource<Record>?

    fun execute(transaction: StoreTransaction?): Any?

    fun dumpRecords(): RecordSource<Map<String, Any?>>?

    fun <D : Operation.Data?, T, V : Operation.Variables?> readFields(
        operation: Operation<D, T, V>?,
        fieldMapper: FieldMapper<D>?,
        recordSource: RecordSource<Record>?,
        cacheHeaders: CacheHeaders?
    ): StoreOperation<GraphQlResponse<T>?>?

    fun hasMutation(mutationId: UUID?): StoreOperation<Boolean?>?

    fun getMutationKeys(mutationId: UUID?): StoreOperation<Set<String?>?>?

    fun <D : Operation.Data?, T, V : Operation.Variables?> hasFieldChanges(
        operation: Operation<D, T, V>,
        queryData: D,
        mutationId: UUID
    ): StoreOperation<Boolean?>

    fun evictKeys(keys: Set<String?>?)

    companion object {
        // Shared store instance; @JvmField exposes it to Java as a plain static field.
        @JvmField
        val defaultStore = DefaultRecordStore()
    }
}
