package items

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberDisplayLink

/** The shop's own links shown as a section of the member zone. */
class MemberZoneCustomSectionItem(
    val displayLink: VipMemberDisplayLink,
    val displaySettings: VIPMemberDisplaySettingsData,
)
