package brivanor

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import java.io.File

/**
 * The member zone's launchers for the member photo: the camera permission, the camera and the
 * gallery; [fragment] registers them when it is created.
 */
class BrivaNorResultLauncher(val fragment: BrivaNorFragmentV3) {
    var viewModel: BrivaNorViewModel? = null
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    lateinit var activityLauncher: ActivityResultLauncher<Intent>
    lateinit var takePictureLauncher: ActivityResultLauncher<android.net.Uri>
    lateinit var galleryLauncher: ActivityResultLauncher<Intent>

    /** Where the camera puts the new photo. */
    val photoFile: File get() = File(fragment.requireContext().cacheDir, "member_photo.jpg")

    fun takePicture() {
        val context = fragment.requireContext()
        takePictureLauncher.launch(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", photoFile))
    }

    fun pickFromGallery() {
        galleryLauncher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
    }
}
