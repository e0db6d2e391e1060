package brivanor.dashboard

import android.content.Context
import brivanor.PhotoState
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/** The member zone's member photo and dashboard taps: a new photo from the camera or gallery, removing it. */
class PhotoEditPresenter(private val fragment: BrivaNorFragmentV3) {
    val context: Context get() = fragment.requireContext()

    fun takePhoto() = fragment.viewModel.editPhoto(PhotoState.PickCamera)

    fun pickPhoto() = fragment.viewModel.editPhoto(PhotoState.PickGallery)

    fun deletePhoto() = fragment.viewModel.removePhoto()
}
