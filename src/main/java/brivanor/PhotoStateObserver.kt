package brivanor

import android.widget.Toast
import com.torlanix.R

/** Follows the photo step: opens the gallery, and says when the photo was sent. */
class PhotoStateObserver(private val launcher: BrivaNorResultLauncher) : (PhotoState?) -> Unit {
    override fun invoke(state: PhotoState?) {
        when (state) {
            PhotoState.PickGallery -> launcher.pickFromGallery()
            PhotoState.Uploaded -> Toast.makeText(launcher.fragment.requireContext(), R.string.member_photo_uploaded, Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }
}
