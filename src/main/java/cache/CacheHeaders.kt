package cache

/** The headers a cache read is made with (app.store.RecordStore.readFields). */
class CacheHeaders
