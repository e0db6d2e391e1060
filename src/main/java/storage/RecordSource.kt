package storage

/** Where the record store's records of type [T] are read from. */
interface RecordSource<T>
