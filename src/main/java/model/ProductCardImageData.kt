package model

import bannerview.ImageUrl

/** A product card's pictures, what covers them, whether it is for adults only, and the height-to-width ratio. */
data class ProductCardImageData(
    val imageUrls: List<ImageUrl>,
    val coverInfo: ProductCardCoverInfo? = null,
    val isRestricted: Boolean = false,
    val imageRatio: Double = 1.0,
)
