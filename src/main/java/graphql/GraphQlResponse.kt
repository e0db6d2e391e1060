package graphql

/** A GraphQL answer: its data and the errors the server gave (null when it gave none). */
class GraphQlResponse<T>(
    val data: T?,
    val errors: List<GraphQlError>?,
) {
    fun hasErrors(): Boolean = !errors.isNullOrEmpty()
}
