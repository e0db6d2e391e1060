/*
 * Handles the set-default success event by showing a short toast, then reloading card data through
 * the fragment's view model so the cards are fetched again.
 */
package cardmanager.callbacks

import android.widget.Toast
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import app.main.ui.StringRes2

internal class SetDefaultSuccessLambda(private val fragment: MemberCardManagerFragment) :
    Function1<AlertEvent, Unit> {
    override fun invoke(event: AlertEvent) {
        val text = fragment.requireContext().getString(StringRes2.member_card_manager_set_default_card_success)
        Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
        MemberCardManagerViewModel.reloadCardData(fragment.viewModel())
    }
}
