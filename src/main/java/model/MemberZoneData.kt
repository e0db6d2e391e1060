package model

/** Data of one member zone section that a MemberZoneViewHolder binds. */
interface MemberZoneData
