/*
 * Lets a reward gift that Moshi parsed be passed between Android components as a Parcelable.
 * writeToParcel writes the six fields in declaration order, and CREATOR.createFromParcel reads
 * them back in that same order through the primary constructor. A field that is added, removed or
 * reordered must be changed in both places.
 */
package com.torlanix.data.model.reward

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/** A gift of a reward activity: the [point] it takes and the barcode shown at the store. */
data class RewardPointGiftList(
    @Json(name = "Id") val id: Int = 0,
    @Json(name = "Name") val name: String? = null,
    @Json(name = "ImageUrl") val imageUrl: String? = null,
    @Json(name = "Point") val point: Int = 0,
    @Json(name = "BarCode") val barCode: String? = null,
    @Json(name = "BarCodeTypeDef") val barCodeTypeDef: String? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(imageUrl)
        dest.writeInt(point)
        dest.writeString(barCode)
        dest.writeString(barCodeTypeDef)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RewardPointGiftList> {
        /**
         * The reads must follow writeToParcel's order exactly: Int, String, String, Int, String,
         * String. Swapping the two Int reads, for example, would put the gift's id into point and
         * its point into id, with no error raised.
         */
        override fun createFromParcel(p: Parcel) =
            RewardPointGiftList(p.readInt(), p.readString(), p.readString(), p.readInt(), p.readString(), p.readString())

        override fun newArray(size: Int) = arrayOfNulls<RewardPointGiftList>(size)
    }
}
