package com.torlanix.base.router.args

import android.os.Parcel
import android.os.Parcelable

/** The route to a web page of the shop's site: its [url] and the screen's [title]. */
class LegacyDcWebArgs(val url: String, val title: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LegacyDcWebArgs> {
        override fun createFromParcel(source: Parcel) = LegacyDcWebArgs(source.readString().orEmpty(), source.readString().orEmpty())

        override fun newArray(size: Int) = arrayOfNulls<LegacyDcWebArgs>(size)
    }
}
