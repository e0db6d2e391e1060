package sidebarui

import android.content.Intent
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

/** The app's short link has come: the system's share sheet offers it. */
class PayOfflineState(private val fragment: MultiLayerNavigationFragment) : (String) -> Unit {
    override fun invoke(link: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        fragment.startActivity(Intent.createChooser(send, null))
    }
}
