package com.torlanix.backinstockalert.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.listener.ActionClickListener
import app.ui.listener.BackInStockDialogDismissListener
import com.torlanix.R

/** Asks to confirm the mail alert: the address it goes to, confirm, and close (which tells [listener] first). */
class BackInStockAlertDialogFragment : DialogFragment() {
    interface Listener {
        fun onConfirm()

        fun onDismiss()
    }

    lateinit var listener: Listener
    var email: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (a rotation, a restored process), it has no listener to confirm
        // for: it closes, and the alert is asked for again.
        if (!::listener.isInitialized) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply {
                id = R.id.back_in_stock_message
                text = getString(R.string.back_in_stock_confirm_message, email)
            })
            addView(Button(context).apply {
                id = R.id.back_in_stock_confirm
                setText(R.string.back_in_stock_confirm)
                setOnClickListener(ActionClickListener(this@BackInStockAlertDialogFragment, 0))
            })
            addView(Button(context).apply {
                setText(R.string.cancel)
                setOnClickListener(BackInStockDialogDismissListener(this@BackInStockAlertDialogFragment))
            })
        }
    }

    companion object {
        fun newInstance(email: String, listener: Listener) = BackInStockAlertDialogFragment().also {
            it.email = email
            it.listener = listener
        }
    }
}
