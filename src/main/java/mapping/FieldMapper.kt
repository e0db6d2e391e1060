package mapping

/** Maps an operation's fields to its data [D] (app.store.RecordStore.readFields). */
interface FieldMapper<D>
