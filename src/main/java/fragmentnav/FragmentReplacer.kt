package fragmentnav

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Shows [fragment] in the activity's [containerId] in place of what is there, without a back-stack entry. */
class FragmentReplacer {
    @JvmField var fragment: Fragment? = null
    @JvmField var containerId: Int = 0

    fun replace(activity: FragmentActivity) {
        activity.supportFragmentManager.beginTransaction().replace(containerId, fragment!!).commit()
    }
}
