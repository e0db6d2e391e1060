package storage

/** The record store shared across callers (app.store.RecordStore.defaultStore). */
class DefaultRecordStore
