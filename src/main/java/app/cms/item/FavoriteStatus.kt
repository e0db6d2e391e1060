package app.cms.item

/** Whether the product of a card is among the member's favourites. */
data class FavoriteStatus(val isTurnOn: Boolean)
