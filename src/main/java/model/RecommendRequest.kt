package model

/** A recommendation row to build: its title and the codes of the sale pages it shows. */
data class RecommendRequest(
    val title: String,
    val salePageCodes: List<String>,
    val recommendType: String? = null,
    val recommendId: String? = null,
    val extras: Map<String, String> = emptyMap(),
)
