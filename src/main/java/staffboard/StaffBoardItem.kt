package staffboard

import com.squareup.moshi.Json

/** A staff board style (a shop staff's outfit photo) that shows a sale page. */
data class StaffBoardItem(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String = "",
    @Json(name = "picUrl") val picUrl: String = "",
)
