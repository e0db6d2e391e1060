package com.torlanix.graphql.api.salePageList

import k0.g_2

class StringListWriter(
    private val items: List<String>
) : g_2.b_2 {
    override fun write(listItemWriter: g_2.a_2) {
        // Strings are written in list order; an empty list writes nothing.
        items.forEach {
            listItemWriter.b(it)
        }
    }
}
