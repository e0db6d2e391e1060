package com.torlanix.data.model.brivanor

/** A member card operation that the shop's settings rule. */
enum class MembershipCardOperationType { Binding }
