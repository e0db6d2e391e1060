package app.wallet.ui

import com.garravio.sdk.wallet.ProductCardViewModel

/**
 * Pairs an id string with its idType value.
 */
data class StoredValueIdConnection(
    val idType: ProductCardViewModel,
    val id: String
)
