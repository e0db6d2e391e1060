package com.torlanix.data.model.brivanor

/** How a member card operation checks its card: by the card code's suffix. */
enum class MembershipCardOperationValidateRule { None, SuffixMembershipCardCode }
