/*
 * Handles a click on a fragment by kind. Kind 0 closes a custom view dialog, and only if it is
 * cancelable. Any other kind opens a map intent for the map fragment's location.
 */
package app.dialogs

import android.view.View
import androidx.fragment.app.Fragment
import com.torlanix.base.views.dialog.CustomViewDialogFragment
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.o2oshop.dotNet.CustomMapFragment

class DialogOrMapClickListener(
    val fragment: Fragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.asCustomViewDialogFragment()
            else -> fragment.asCustomMapFragment()
        }
    }
}

private fun Fragment.asCustomViewDialogFragment() {
    val dialog = this as CustomViewDialogFragment
    // A non-cancelable dialog ignores the click, so it stays open until closed in code.
    if (dialog.isCancelable) {
        dialog.dismiss()
    }
}

private fun Fragment.asCustomMapFragment() {
    val mapFragment = this as CustomMapFragment
    val location = mapFragment.location
    // The fragment's single location is used first. Without it, the first entry of locations is
    // used, so that list must not be empty here.
    if (location != null) {
        mapFragment.startActivity(CustomMapFragment.createIntent(location))
    } else {
        val selectedLocation = mapFragment.locations[0] as LocationListDataList
        mapFragment.startActivity(CustomMapFragment.createIntent(selectedLocation))
    }
}
