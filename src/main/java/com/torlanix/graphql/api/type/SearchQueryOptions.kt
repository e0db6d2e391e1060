/*
 * Serializes a product search's options into a GraphQL input object. The marshaller checks each
 * `Input` in turn. If it is not defined, the field is left out of the request. If it is defined,
 * the field is written, even when its value is null. The two list fields are handed to their list
 * writers, and every other field is written as a single scalar.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.torlanix.graphql.api.salePageList.ItemTagFilterListWriter
import com.torlanix.graphql.api.salePageList.StringListWriter

/** A product search's order, price range, exclusions, stock and tag filters. */
data class SearchQueryOptions(
    val orderType: Input<String>,
    val sort: Input<String>,
    val lowestPrice: Input<Double>,
    val highestPrice: Input<Double>,
    val exceptSalePageIdList: Input<String>,
    val exceptShopCategoryIdList: Input<String>,
    val stockStatus: Input<String>,
    val stockStatusList: Input<List<String>>,
    val sourceType: Input<String>,
    val itemTagFilter: Input<List<ItemTagFilter>>,
    val aResult: Input<Boolean>,
    val imageType: Input<String>,
    val hasAccountTaxCode: Input<Boolean>,
    val shopCode: Input<String>,
) : InputType {
    /**
     * The order of the checks sets the order of the keys in the output. Each key must match the
     * server's input field name exactly.
     */
    override fun marshaller() = InputFieldMarshaller { writer ->
        if (orderType.defined) writer.writeString("orderType", orderType.value)
        if (sort.defined) writer.writeString("sort", sort.value)
        // The price bounds are written as doubles; the marshaller itself does not compare
        // `lowestPrice` with `highestPrice`.
        if (lowestPrice.defined) writer.writeDouble("lowestPrice", lowestPrice.value)
        if (highestPrice.defined) writer.writeDouble("highestPrice", highestPrice.value)
        // The exclusion lists are sent as one string each, while `stockStatusList` below is sent
        // as a real list.
        if (exceptSalePageIdList.defined) writer.writeString("exceptSalePageIdList", exceptSalePageIdList.value)
        if (exceptShopCategoryIdList.defined) writer.writeString("exceptShopCategoryIdList", exceptShopCategoryIdList.value)
        if (stockStatus.defined) writer.writeString("stockStatus", stockStatus.value)
        // When the list is defined but null, `?.let` passes null, so the field is written as null
        // instead of being skipped.
        if (stockStatusList.defined) writer.writeList("stockStatusList", stockStatusList.value?.let { StringListWriter(it) })
        if (sourceType.defined) writer.writeString("sourceType", sourceType.value)
        // Each `ItemTagFilter` is serialized by `ItemTagFilterListWriter`.
        if (itemTagFilter.defined) writer.writeList("itemTagFilter", itemTagFilter.value?.let { ItemTagFilterListWriter(it) })
        if (aResult.defined) writer.writeBoolean("aResult", aResult.value)
        if (imageType.defined) writer.writeString("imageType", imageType.value)
        if (hasAccountTaxCode.defined) writer.writeBoolean("hasAccountTaxCode", hasAccountTaxCode.value)
        if (shopCode.defined) writer.writeString("shopCode", shopCode.value)
    }
}
