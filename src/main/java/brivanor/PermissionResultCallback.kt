package brivanor

import androidx.activity.result.ActivityResultCallback

/** The camera permission's answer: with it, the camera opens. */
class PermissionResultCallback(private val launcher: BrivaNorResultLauncher) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        if (granted) launcher.takePicture()
    }
}
