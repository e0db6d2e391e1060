package com.garravio.sdk.wallet

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** The biometric enrolment settings closed: nothing to do, the settings switch is tapped again. */
object EnrolmentResultCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) = Unit
}
