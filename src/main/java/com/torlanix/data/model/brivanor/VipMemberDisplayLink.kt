package com.torlanix.data.model.brivanor

/** The shop's custom links of the member zone (web API answer). */
class VipMemberDisplayLink {
    var ReturnCode: String? = null
    @JvmField
    var Data: List<Link> = emptyList()

    val data: List<Link> get() = Data

    class Link {
        var groupName: String? = null
        var title: String? = null
        var url: String? = null
        var isEnable = false
        var positionToggles: List<String> = emptyList()
    }
}
