package search

/** Hot keywords that could not be had are none. */
class HotKeywordsErrorFallback : (Throwable) -> List<String> {
    companion object {
        val instance = HotKeywordsErrorFallback()
    }

    override fun invoke(error: Throwable): List<String> = emptyList()
}
