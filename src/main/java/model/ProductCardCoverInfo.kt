package model

/**
 * What covers a product card's picture: a light background or none, where the text stands, and
 * the text itself, or else the sale page state ([textSource]: "SoldOut", "NoStart", "Restricted")
 * that it is made from.
 */
data class ProductCardCoverInfo(
    val showBackground: Boolean,
    val textPosition: TextPosition = TextPosition.Center,
    val text: String? = null,
    val textSource: String? = null,
) {
    /** The text's vertical bias: 0 at the top, 1 at the bottom. */
    enum class TextPosition(val bias: Float) { Top(0f), Center(0.5f), Bottom(1f) }
}
