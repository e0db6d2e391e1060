/*
 * Describes a store as the web API sends it, and lets it travel in a Parcel between Android
 * components. writeToParcel writes the fields in constructor order. CREATOR reads them back
 * positionally in that same order. Both must therefore change together whenever a field is added,
 * removed or reordered.
 */
package com.torlanix.data.model.newo2o

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/** A store: where a coupon is exchanged, and the store detail's data (phone, hours, pictures, intro and notes). */
class LocationListDataList(
    @Json(name = "Id") val id: Int = 0,
    @Json(name = "Name") val name: String? = null,
    @Json(name = "OuterLocationCode") val outerLocationCode: String? = null,
    @Json(name = "Address") val address: String? = null,
    @Json(name = "TelPrepend") val telPrepend: String? = null,
    @Json(name = "Tel") val tel: String? = null,
    @Json(name = "Mobile") val mobile: String? = null,
    @Json(name = "ImageUrl") val imageUrl: String? = null,
    @Json(name = "NormalTime") val normalTime: String? = null,
    @Json(name = "WeekendTime") val weekendTime: String? = null,
    @Json(name = "OperationTime") val operationTime: String? = null,
    @Json(name = "GalleryList") val galleryLists: List<String>? = null,
    @Json(name = "Introduction") val introduction: String? = null,
    @Json(name = "Remark") val remark: String? = null,
    @Json(name = "TagList") val tags: List<String>? = null,
) : Parcelable {
    /**
     * The object holds no file descriptors, so this returns 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // These ten strings match the constructor's second to eleventh parameters in order.
        // writeString accepts null values.
        listOf(name, outerLocationCode, address, telPrepend, tel, mobile, imageUrl, normalTime, weekendTime, operationTime)
            .forEach(dest::writeString)
        // A null list is written so that createStringArrayList reads it back as null rather than
        // empty.
        dest.writeStringList(galleryLists)
        dest.writeString(introduction)
        dest.writeString(remark)
        dest.writeStringList(tags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationListDataList> {
            // The arguments are positional and mirror writeToParcel: one readInt, ten readString
            // calls, a list, two strings, then a list.
            override fun createFromParcel(p: Parcel) = LocationListDataList(
                p.readInt(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString(),
                p.readString(), p.readString(), p.readString(), p.readString(), p.createStringArrayList(), p.readString(),
                p.readString(), p.createStringArrayList(),
            )

            override fun newArray(size: Int) = arrayOfNulls<LocationListDataList>(size)
        }
    }
}
