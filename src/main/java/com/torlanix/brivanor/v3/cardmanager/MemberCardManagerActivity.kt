/*
 * Builds its layout in code: a frame for the card fragment fills the space above the
 * forgotten-card button, with a centred spinner over both. Signed-out members get a blocking
 * notice and nothing more. Signed-in members get the activity-scoped view model, whose loading
 * LiveData drive the spinner, and, on first creation, the card fragment, which shares that view
 * model.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import cardmanager.callbacks.ActivityBooleanLambda
import cardmanager.callbacks.ActivityLoadingLambda
import cardmanager.callbacks.ConfirmDismissListener
import cardmanager.callbacks.TypedClickListener
import com.torlanix.R
import com.torlanix.nineyirouter.Router
import login.LoginState

/**
 * The member card manager: the member's cards ([MemberCardManagerFragment]), a button to find
 * forgotten cards, and a spinner while the backend answers. It needs a signed-in member.
 */
class MemberCardManagerActivity : AppCompatActivity() {
    private lateinit var progress: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frame needs an id so the fragment transaction below can place the fragment in it.
        val frame = FrameLayout(this).apply { id = R.id.member_card_manager_frame }
        progress = ProgressBar(this).apply { visibility = View.GONE }
        setContentView(FrameLayout(this).apply {
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // A height of 0 with weight 1 lets the frame take all the height the button
                // leaves.
                addView(frame, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
                addView(Button(context).apply {
                    setText(R.string.member_card_manager_find_forgotten_cards)
                    setOnClickListener(TypedClickListener(this@MemberCardManagerActivity, 0))
                })
            })
            addView(progress, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        })
        // The notice cannot be cancelled, so only its OK button closes it.
        if (!LoginState.isLoggedIn()) {
            AlertDialog.Builder(this).setMessage(R.string.member_card_manager_sign_in)
                .setPositiveButton(R.string.ok, ConfirmDismissListener(this)).setCancelable(false).show()
            // Returning here skips the view model and the fragment, so a signed-out member sees no
            // cards.
            return
        }
        // The factory takes this activity; the fragment asks the activity's store for the same
        // class and so receives this instance.
        val viewModel = ViewModelProvider(this, MemberCardManagerViewModelFactory(this))[MemberCardManagerViewModel::class.java]
        viewModel.loadingState().observe(this) { ActivityLoadingLambda(this)(it) }
        viewModel.cardLoading.observe(this) { ActivityBooleanLambda(this)(it) }
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and replacing again would create a new one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.member_card_manager_frame, MemberCardManagerFragment()).commit()
        }
    }

    /** The find-forgotten-cards button: opens that flow. */
    fun onButtonClick() {
        Router.build("com.torlanix.base.router.args.ForgetMemberCardFragment").navigate(this)
    }

    /** The sign-in notice's confirm: leaves the card manager. */
    fun onDialogConfirm() {
        finish()
    }

    companion object {
        @JvmStatic
        fun showLoading(activity: MemberCardManagerActivity, show: Boolean) {
            // progress is assigned in onCreate before the sign-in check, so this works on both
            // paths once onCreate has run.
            activity.progress.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
