package com.torlanix.data.model.activity

/** One of the shop's activities (campaign pages). */
data class ActivityListData(val activityId: Int = 0, val activityName: String = "")
