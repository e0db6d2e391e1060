package consume

/** Where the shop keeps the member's consumption info. */
enum class ConsumeLocation(private val key: String) {
    LocationVip("LocationVip"),
    Online("Online");

    fun getName(): String = key
}
