package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/** A smart tag that the found products must carry: its type and id. */
data class ItemTagFilter(val type: Input<String>, val tagId: Input<String>) : InputType {
    override fun marshaller() = InputFieldMarshaller { writer ->
        if (type.defined) writer.writeString("type", type.value)
        if (tagId.defined) writer.writeString("tagId", tagId.value)
    }
}
