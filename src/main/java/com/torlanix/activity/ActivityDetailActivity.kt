package com.torlanix.activity

import androidx.appcompat.app.AppCompatActivity

/** An activity's (campaign's) page, for the activityId in its extras. The sidebar opens it by its class name. */
class ActivityDetailActivity : AppCompatActivity()
