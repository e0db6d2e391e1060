package brivanor

import androidx.activity.result.ActivityResultCallback

/** The camera's answer: a photo taken is sent as the member's photo. */
class TakePictureResultCallback(private val launcher: BrivaNorResultLauncher) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(taken: Boolean) {
        if (taken) launcher.viewModel?.uploadPhoto(launcher.photoFile.absolutePath)
    }
}
