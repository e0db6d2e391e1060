/*
 * Back behaviours for the header, read and written by Gson under matching names.
 */
package header

import com.google.gson.annotations.SerializedName

enum class HeaderBackAction {
    @SerializedName("JsiBack")
    JsiBack,

    @SerializedName("NativeBack")
    NativeBack,

    @SerializedName("Nothing")
    Nothing,
}
