package storedetail

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment

/** A phone number shown as a link: a tap opens the dialer with the number. */
class LinkClickSpan(private val fragment: Fragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        val number = (widget as TextView).text.filter { it.isDigit() || it == '+' }
        fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }
}
