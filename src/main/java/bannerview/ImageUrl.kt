package bannerview

/** A picture's address. */
data class ImageUrl(val url: String)
