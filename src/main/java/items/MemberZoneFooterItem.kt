package items

/** The member zone's footer, always last. */
object MemberZoneFooterItem
