package brivanor

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** A screen the member zone started came back with a change: reload. */
class ActivityResultHandler(private val launcher: BrivaNorResultLauncher) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) launcher.viewModel?.refreshBrivanor(true)
    }
}
