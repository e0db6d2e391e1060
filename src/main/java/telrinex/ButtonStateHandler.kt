/*
 * Applies a ButtonState to the presenter's binding. isExpanded decides which of toggleLayout and
 * actionButton is shown and what expandIcon shows and does. hasAction separately attaches or
 * clears the action click handler.
 */
package telrinex

import android.view.View
import common.CommonStrings

class ButtonStateHandler(private val presenter: TelriNexStatusController) :
    (ButtonState) -> Unit {

    override fun invoke(buttonState: ButtonState) {
        val binding = presenter.binding

        // Expand Button
        if (buttonState.isExpanded) {
            binding.toggleLayout.visibility = View.GONE
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.text = buttonState.actionText
            binding.expandIcon.text = presenter.activity.getString(
                CommonStrings.icon_common_close
            )
            // Expanded, the icon closes the host instead of collapsing; collapsed, it expands
            // again through ExpandClickListener.
            binding.expandIcon.setOnClickListener { presenter.closeHost() }
        } else {
            binding.toggleLayout.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            binding.actionButton.visibility = View.INVISIBLE
            binding.expandIcon.text = presenter.activity.getString(
                CommonStrings.icon_common_top
            )
            binding.expandIcon.setOnClickListener(ExpandClickListener(presenter))
        }

        // Action Button
        if (buttonState.hasAction) {
            binding.actionButton.setOnClickListener {
                presenter.onActionClick()
            }
        } else {
            // Clearing the listener stops an earlier action from firing once the state has none.
            binding.actionButton.setOnClickListener(null)
        }
    }
}
