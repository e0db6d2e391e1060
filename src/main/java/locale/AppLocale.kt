package locale

/** A locale as the wallet names it, e.g. "zh-TW". */
data class AppLocale(val languageCode: String, val countryCode: String) {
    val value: String get() = if (countryCode.isEmpty()) languageCode else "$languageCode-$countryCode"

    companion object {
        fun parse(value: String): AppLocale = AppLocale(value.substringBefore('-'), value.substringAfter('-', ""))
    }
}
