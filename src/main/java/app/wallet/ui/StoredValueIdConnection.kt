/*
 * An immutable pair of an identifier string and its IdType.
 */
package app.wallet.ui

data class StoredValueIdConnection(
    val idType: IdType,
    val id: String
)
