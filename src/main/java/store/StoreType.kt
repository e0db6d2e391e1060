package store

/** Where a quick checkout order is delivered: home delivery, or picked up at a retail store. */
enum class StoreType {
    Home,
    RetailStore,
}
