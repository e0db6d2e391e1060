package consume

/** The kind of a row of the member's consumption info. */
enum class ConsumeInfoType(private val key: String) {
    CUSTOM("Custom"),
    FOOTER("Footer");

    fun getName(): String = key
}
