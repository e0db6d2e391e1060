/*
 * Holds a response's possibly null data together with a never null error list.
 */
package dordaren.response

import graphql.GraphQlError

class DordarenResult<T>(
    val value: T?,
    val errors: List<GraphQlError>
)
