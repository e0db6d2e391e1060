package app.wallet.ui

import android.view.View
import android.widget.TextView
import com.garravio.sdk.wallet.ActivateSuccessFragment
import com.torlanix.R

/** Shows the activation success page's continue button with the given label and action. */
class ContinueButtonPresenter(private val fragment: ActivateSuccessFragment) : (String, () -> Unit) -> Unit {
    override fun invoke(text: String, action: () -> Unit) {
        val button = fragment.requireView().findViewById<TextView>(R.id.activate_success_continue)
        button.text = text
        button.setOnClickListener { action() }
        button.visibility = View.VISIBLE
    }
}
