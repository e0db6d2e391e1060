package searchstate

/** Reads a price the user typed ("1,290" or "1290.5"); null when it is no number. */
class PriceParser {
    fun parsePrice(text: String): Double? = text.replace(",", "").trim().toDoubleOrNull()
}
