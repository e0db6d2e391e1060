package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/** One page of a list: how many items, from which index. */
data class PagingInput(val count: Input<Int>, val startIndex: Input<Int>) : InputType {
    override fun marshaller() = InputFieldMarshaller { writer ->
        if (count.defined) writer.writeInt("count", count.value)
        if (startIndex.defined) writer.writeInt("startIndex", startIndex.value)
    }
}
