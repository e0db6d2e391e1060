package brivanor.dashboard

import android.app.Dialog
import android.view.View

/** The member photo popup's gallery entry: closes the popup and picks a new photo from the gallery. */
class PickPhotoClickListener(private val dialog: Dialog, private val presenter: PhotoEditPresenter) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        presenter.pickPhoto()
    }
}
