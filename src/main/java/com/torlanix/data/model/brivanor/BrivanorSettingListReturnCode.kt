package com.torlanix.data.model.brivanor

import com.squareup.moshi.Json

/** The member zone's feature switches (web API answer). */
class BrivanorSettingListReturnCode {
    @Json(name = "ReturnCode")
    var returnCode: String? = null
    @Json(name = "Data")
    var data: List<Setting> = emptyList()

    class Setting {
        var name: String? = null
        var isEnable = false
    }
}
