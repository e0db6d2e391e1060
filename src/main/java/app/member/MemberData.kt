package app.member

import com.torlanix.data.model.brivanor.RegistrationSettingMember

/** The signed-in member's registration data. */
class MemberData(val member: RegistrationSettingMember?)
