package productcard.model

/** A card's favourite button: whether it may be used, and whether the product is a favourite. */
data class FavoriteState(val canFavorite: Boolean, val isFavorite: Boolean)
