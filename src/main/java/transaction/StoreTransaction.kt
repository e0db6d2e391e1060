package transaction

/** A unit of work the record store executes (app.store.RecordStore.execute). */
interface StoreTransaction
