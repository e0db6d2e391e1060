package com.torlanix.graphql.api.salePageList

import com.torlanix.graphql.api.type.ItemTagFilter

import k0.g_2

class ItemTagFilterListWriter(
    private val items: List<ItemTagFilter?>
) : g_2.b_2 {
    override fun write(listItemWriter: g_2.a_2) {
        items.forEach {
            // A null filter is written as a null entry, so positions stay aligned.
            listItemWriter.c(it?.marshaller())
        }
    }
}
