/*
 * Icons the header can show, read and written by Gson under matching names.
 */
package header

import com.google.gson.annotations.SerializedName

enum class HeaderIcon {
    @SerializedName("Back")
    Back,

    @SerializedName("Close")
    Close,

    @SerializedName("Nothing")
    Nothing,
}
