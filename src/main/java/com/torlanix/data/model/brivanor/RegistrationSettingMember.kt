package com.torlanix.data.model.brivanor

/** The member's registration profile and the shop's registration settings (which columns it requires). */
class RegistrationSettingMember {
    var Name: String? = null
    var Birthday: String? = null
    var registrationSettingEntity: RegistrationSettingEntity? = null

    class RegistrationSettingEntity {
        var requiredProfile: RequiredProfile? = null
    }

    class RequiredProfile {
        var columnList: List<Column?>? = null
    }

    class Column {
        var columnName: String? = null
        var isUsing = false
    }
}
