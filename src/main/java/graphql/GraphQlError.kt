package graphql

/** One error of a GraphQL answer. */
data class GraphQlError(
    val message: String,
    val customAttributes: Map<String, Any?> = emptyMap(),
)
