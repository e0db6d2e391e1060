package com.torlanix.data.model.brivanor

/** The shop's settings for what the member zone shows of a VIP member. */
class VIPMemberDisplaySettingsData
