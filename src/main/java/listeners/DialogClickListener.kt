package listeners

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.Fragment

// Shared dialog button listener; [type] selects the action performed on [target].
class DialogClickListener(val target: Any, val type: Int) : DialogInterface.OnClickListener {

    /** Type 1: the location-off alert's "turn on now" opens the system's location settings from the fragment [target]. */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val fragment = target as Fragment
        fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
