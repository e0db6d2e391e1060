package com.torlanix.data.model.brivanor

/** The shop's member zone display settings (web API answer; the settings in Data). */
class VIPMemberDisplaySettings {
    var ReturnCode: String? = null
    @JvmField
    var Data: VIPMemberDisplaySettingsData = VIPMemberDisplaySettingsData()

    val data: VIPMemberDisplaySettingsData get() = Data
}
