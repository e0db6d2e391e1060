/*
 * Writes each nullable ItemTagFilter into an Apollo GraphQL input list, keeping list order.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.InputFieldWriter
import com.torlanix.graphql.api.type.ItemTagFilter

class ItemTagFilterListWriter(
    private val items: List<ItemTagFilter?>
) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        items.forEach {
            // A null element passes a null marshaller to writeObject instead of being skipped.
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
