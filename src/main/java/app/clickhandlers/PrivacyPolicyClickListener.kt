/*
 * Handles three clicks chosen by type: syncing a privacy dialog's positive button with its
 * checkbox, navigating from a view's context, and opening PrivacyFragment from a host activity.
 * The checkbox branch must run on each checkbox click so the button's clickability and look follow
 * the current checked state.
 */
package app.clickhandlers

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.login.LineBindingFragment
import com.torlanix.R
import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog
import com.torlanix.utils.KeyboardUtil
import com.torlanix.web.PrivacyFragment
import navigation.createNavigator
import theme.ColorManager

// Shared click listener; [type] selects the action performed on [target].
class PrivacyPolicyClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val dialog = target as LineBindingPrivacyDialog
                // The positive button is only usable while the privacy box is checked.
                if (dialog.checkBox.isChecked) {
                    val button = dialog.positiveBtn
                    button.isClickable = true
                    ColorManager.getInstance().applyAccentColor(button)
                } else {
                    val button = dialog.positiveBtn
                    button.isClickable = false
                    // Unticking the box after ticking it replaces the accent look with this
                    // disabled drawable and white text, and clicks stop registering.
                    button.background = ContextCompat.getDrawable(button.context, R.drawable.btn_disable_line_bind_positive_btn)
                    button.setTextColor(ContextCompat.getColor(button.context, R.color.white))
                }
            }
            1 -> {
                val image = target as View
                createNavigator().navigate(image.context, null)
            }
            else -> {
                val l = target as LineBindingFragment
                val activity = l.hostActivity
                val args = Bundle()
                // An empty Bundle is passed, so the fragment opens with no arguments.
                val kc = KeyboardUtil.createFragmentRoute(
                    PrivacyFragment::class.java,
                    args
                )
                kc.navigate(activity)
            }
        }
    }
}
