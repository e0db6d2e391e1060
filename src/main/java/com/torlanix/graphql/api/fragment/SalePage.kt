/*
 * Holds the fields of the salePage GraphQL fragment and reads them from an Apollo ResponseReader.
 * The secondary constructor reads each of the 21 fields by its index in FIELDS, in declaration
 * order. FIELDS, the constructor's argument order and FRAGMENT_DEFINITION must therefore list the
 * fields alike, or values land in the wrong properties. Only id is required; every other field is
 * nullable and stays null when the response gives null.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/** The sale page fields of a product card (fragment salePage); times in epoch milliseconds. */
data class SalePage(
    val id: Int,
    val code: String?,
    val title: String?,
    val picUrl: String?,
    val picList: List<String>?,
    val price: Double?,
    val suggestPrice: Double?,
    val pairsPrice: Double?,
    val pairsPoint: Int?,
    val sellingQty: Int?,
    val soldCount: Int?,
    val isSoldCountVisible: Boolean?,
    val isSoldOut: Boolean?,
    val isComingSoon: Boolean?,
    val isRestricted: Boolean?,
    val sellingStartDateTime: Double?,
    val listingStartDateTime: Double?,
    val displayTags: List<String>?,
    val promotions: List<String>?,
    val salePageGroupCode: String?,
    val soldOutActionType: String?,
) {
    /**
     * For picList, displayTags and promotions, each item is read with readString, and
     * filterNotNull drops null items. For example, ["a", null, "b"] becomes ["a", "b"], while a
     * null list stays null. id uses !!, so a null id throws NullPointerException.
     */
    constructor(reader: ResponseReader) : this(
        reader.readInt(FIELDS[0])!!, reader.readString(FIELDS[1]), reader.readString(FIELDS[2]), reader.readString(FIELDS[3]),
        reader.readList(FIELDS[4]) { it.readString() }?.filterNotNull(), reader.readDouble(FIELDS[5]), reader.readDouble(FIELDS[6]),
        reader.readDouble(FIELDS[7]), reader.readInt(FIELDS[8]), reader.readInt(FIELDS[9]), reader.readInt(FIELDS[10]),
        reader.readBoolean(FIELDS[11]), reader.readBoolean(FIELDS[12]), reader.readBoolean(FIELDS[13]), reader.readBoolean(FIELDS[14]),
        reader.readDouble(FIELDS[15]), reader.readDouble(FIELDS[16]), reader.readList(FIELDS[17]) { it.readString() }?.filterNotNull(),
        reader.readList(FIELDS[18]) { it.readString() }?.filterNotNull(), reader.readString(FIELDS[19]),
        reader.readString(FIELDS[20]),
    )

    companion object {
        // Queries that use this fragment embed this text. Apart from __typename, its field
        // selection is exactly what FIELDS reads.
        val FRAGMENT_DEFINITION = "fragment salePage on SalePage { __typename id code title picUrl picList price suggestPrice " +
            "pairsPrice pairsPoint sellingQty soldCount isSoldCountVisible isSoldOut isComingSoon isRestricted " +
            "sellingStartDateTime listingStartDateTime displayTags promotions salePageGroupCode soldOutActionType }"

        // The index order here drives the constructor; for example, FIELDS[15] is
        // sellingStartDateTime. It is read as a Double, which holds integers exactly up to 2^53,
        // so a millisecond value such as 1.7e12 keeps all its digits.
        private val FIELDS = arrayOf(
            ResponseField.forInt("id", "id", null, false, emptyList()),
            ResponseField.forString("code", "code", null, true, emptyList()),
            ResponseField.forString("title", "title", null, true, emptyList()),
            ResponseField.forString("picUrl", "picUrl", null, true, emptyList()),
            ResponseField.forList("picList", "picList", null, true, emptyList()),
            ResponseField.forDouble("price", "price", null, true, emptyList()),
            ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, emptyList()),
            ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, emptyList()),
            ResponseField.forInt("pairsPoint", "pairsPoint", null, true, emptyList()),
            ResponseField.forInt("sellingQty", "sellingQty", null, true, emptyList()),
            ResponseField.forInt("soldCount", "soldCount", null, true, emptyList()),
            ResponseField.forBoolean("isSoldCountVisible", "isSoldCountVisible", null, true, emptyList()),
            ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, emptyList()),
            ResponseField.forBoolean("isComingSoon", "isComingSoon", null, true, emptyList()),
            ResponseField.forBoolean("isRestricted", "isRestricted", null, true, emptyList()),
            ResponseField.forDouble("sellingStartDateTime", "sellingStartDateTime", null, true, emptyList()),
            ResponseField.forDouble("listingStartDateTime", "listingStartDateTime", null, true, emptyList()),
            ResponseField.forList("displayTags", "displayTags", null, true, emptyList()),
            ResponseField.forList("promotions", "promotions", null, true, emptyList()),
            ResponseField.forString("salePageGroupCode", "salePageGroupCode", null, true, emptyList()),
            ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, emptyList()),
        )
    }
}
