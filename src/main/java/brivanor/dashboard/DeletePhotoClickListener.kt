package brivanor.dashboard

import android.app.Dialog
import android.view.View

/** The member photo popup's delete entry: closes the popup and removes the photo. */
class DeletePhotoClickListener(private val dialog: Dialog, private val presenter: PhotoEditPresenter) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        presenter.deletePhoto()
    }
}
