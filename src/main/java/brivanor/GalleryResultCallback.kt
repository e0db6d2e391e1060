package brivanor

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** The gallery's answer: the picked photo is sent as the member's photo. */
class GalleryResultCallback(private val launcher: BrivaNorResultLauncher) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val uri = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && uri != null) launcher.viewModel?.uploadPhoto(uri.toString())
    }
}
