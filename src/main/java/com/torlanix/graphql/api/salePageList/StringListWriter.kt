/*
 * Writes each string into an Apollo GraphQL input list, one writeString call per element, in list
 * order.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.InputFieldWriter

class StringListWriter(
    private val items: List<String>
) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        items.forEach {
            listItemWriter.writeString(it)
        }
    }
}
