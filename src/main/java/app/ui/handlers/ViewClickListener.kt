/*
 * Handles clicks for three cases picked by kind, casting target and extra to the types each case
 * needs. Kind 1 builds a photo-edit dialog for a presenter. It inflates a popup, looks up four
 * required text views, shows the dialog at a fixed width, and wires the camera, gallery and delete
 * actions. Delete is enabled only when the photo URL in extra is non-empty, and a missing view
 * aborts with a NullPointerException that names it. Any other kind beyond 0 reports a sale-page
 * item click.
 */
package app.ui.handlers

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.PhotoEditBinding
import app.main.ui.IdRes2
import app.main.ui.LayoutIds
import app.main.ui.ResourceIds
import app.util.LayoutInflaterProvider
import com.linecorp.linesdk.widget.LoginButton
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.productcard.view.salepagegroup.SalePageGroupView
import common.ColorRes
import display.DisplayUtils
import brivanor.dashboard.DeletePhotoClickListener
import brivanor.dashboard.PhotoEditPresenter
import brivanor.dashboard.PickPhotoClickListener
import brivanor.dashboard.TakePhotoClickListener

class ViewClickListener(val kind: Int, val target: Any?, val extra: Any?) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> LoginButton.b(target as LoginButton?, extra as View.OnClickListener?, view)
            1 -> {
                val presenter = target as PhotoEditPresenter
                val photoUrl = extra as String
                // An empty URL means there is no photo. This flag decides below whether delete is
                // enabled.
                val hasPhoto = photoUrl.length > 0
                val context = presenter.context
                // Inflated with no parent and attachToRoot false, so the root is only placed into
                // the dialog through setView.
                val root = LayoutInflaterProvider.get(context)
                    .inflate(LayoutIds.member_zone_photo_edit_popup, null, false)
                // Id of the view being looked up, reported if it is missing.
                var id = IdRes2.camera
                // Each required child is looked up in turn. At the first missing one, id keeps
                // that view's id and control falls through to the throw below. The title view is
                // checked but not kept.
                val camera = ViewBindings.findChildViewById<TextView>(root, id)
                if (camera != null) {
                    id = IdRes2.delete
                    val delete = ViewBindings.findChildViewById<TextView>(root, id)
                    if (delete != null) {
                        id = IdRes2.gallery
                        val gallery = ViewBindings.findChildViewById<TextView>(root, id)
                        if (gallery != null) {
                            id = IdRes2.title
                            if (ViewBindings.findChildViewById<TextView>(root, id) != null) {
                                val layout = root as ConstraintLayout
                                PhotoEditBinding(layout, camera, delete, gallery)
                                val dialog = AlertDialog.Builder(context).setView(layout).create()
                                dialog.setCancelable(true)
                                // The rounded background is applied to the window before the
                                // dialog is shown.
                                dialog.window?.setBackgroundDrawableResource(ResourceIds.bg_round_dialog)
                                dialog.show()
                                // Width is 280 dp converted to pixels with the screen's display
                                // metrics. Height -2 is WRAP_CONTENT. Both are set after show().
                                val width = DisplayUtils.dpToPx(280.0f, context.resources.displayMetrics)
                                dialog.window?.setLayout(width, -2)
                                if (hasPhoto) {
                                    // With a photo, delete is shown red and wired to
                                    // DeletePhotoClickListener. Without one, it is greyed out and
                                    // its listener cleared, so taps do nothing.
                                    delete.setTextColor(delete.context.getColor(ColorRes.cms_color_regularRed))
                                    delete.setOnClickListener(DeletePhotoClickListener(dialog, presenter))
                                } else {
                                    delete.setTextColor(delete.context.getColor(ColorRes.cms_color_black_20))
                                    delete.setOnClickListener(null)
                                }
                                // Camera and gallery get listeners in both cases, each given the
                                // dialog and the presenter.
                                camera.setOnClickListener(TakePhotoClickListener(dialog, presenter))
                                gallery.setOnClickListener(PickPhotoClickListener(dialog, presenter))
                                // Returning here skips the missing-view error below.
                                return
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. For example, if gallery is absent, id
                // is IdRes2.gallery and its resource name appears in the message.
                val resourceName = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                // Passes the clicked item's salePageId to the group view's optional onItemClick.
                // Nothing happens when that callback is null.
                val groupView = target as SalePageGroupView
                val item = extra as SalePageGroup.GroupItem
                groupView.onItemClick?.invoke(item.salePageId)
            }
        }
    }
}
