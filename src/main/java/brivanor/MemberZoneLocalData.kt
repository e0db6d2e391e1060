package brivanor

/** The member zone's saved copy and the state it is read into while offline. */
class MemberZoneLocalData(val dataSaver: MemberZoneDataSaver) {
    val state = MemberZoneState()
}
