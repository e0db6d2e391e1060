package searchstate

import android.os.Parcel
import android.os.Parcelable

/** A smart tag the search is narrowed by: its type and id. */
data class SelectedTag(val type: String, val tagId: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(tagId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SelectedTag> {
        override fun createFromParcel(source: Parcel) = SelectedTag(source.readString().orEmpty(), source.readString().orEmpty())
        override fun newArray(size: Int) = arrayOfNulls<SelectedTag>(size)
    }
}
