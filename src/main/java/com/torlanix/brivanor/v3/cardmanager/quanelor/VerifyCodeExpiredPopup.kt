/*
 * A dialog built in code with the expired-code message and an OK button. `VerifyCodeFragment`
 * shows it when the flow's card state turns `Expired`. The button's click is handed to
 * `QuaneLorClickListener` together with this popup.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.torlanix.R
import quanelor.QuaneLorClickListener

/** The verify code has expired: a message and a close button. */
class VerifyCodeExpiredPopup : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.forget_member_card_verify_code_expired) })
            addView(Button(context).apply {
                setText(R.string.ok)
                // The listener receives this popup and the value 0.
                setOnClickListener(QuaneLorClickListener(this@VerifyCodeExpiredPopup, 0))
            })
        }
}
