package com.torlanix.search.result

import android.os.Parcel
import android.os.Parcelable
import searchstate.SelectedTag

/**
 * What a search result screen searches: the keyword, the order type, the search type and
 * subtype, an author and an e-code id, the first page's index (as text) and the smart tags.
 */
data class SearchResultFragmentArgument(
    val keyword: String,
    val orderType: String? = null,
    val type: String? = null,
    val subtype: String? = null,
    val authorId: String = "",
    val ecodeId: String = "",
    val pageIndex: String = "",
    val selectedTags: List<SelectedTag> = emptyList(),
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(keyword, orderType, type, subtype, authorId, ecodeId, pageIndex).forEach(dest::writeString)
        dest.writeTypedList(selectedTags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SearchResultFragmentArgument> {
        override fun createFromParcel(source: Parcel) = SearchResultFragmentArgument(
            source.readString().orEmpty(), source.readString(), source.readString(), source.readString(),
            source.readString().orEmpty(), source.readString().orEmpty(), source.readString().orEmpty(),
            source.createTypedArrayList(SelectedTag.CREATOR).orEmpty(),
        )

        override fun newArray(size: Int) = arrayOfNulls<SearchResultFragmentArgument>(size)
    }
}
