package brivanor.dashboard

import android.app.Dialog
import android.view.View

/** The member photo popup's camera entry: closes the popup and takes a new photo with the camera. */
class TakePhotoClickListener(private val dialog: Dialog, private val presenter: PhotoEditPresenter) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        presenter.takePhoto()
    }
}
