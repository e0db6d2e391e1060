package searchresult

/** A search load: the first page again (new search, refresh, other order or filter), or the next page. */
enum class LoadMode {
    NORMAL,
    LOAD_MORE,
}
