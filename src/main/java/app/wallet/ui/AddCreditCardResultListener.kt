/*
 * Handles fragment results posted under the "add.credit.card" key and ignores every other key. A
 * null error message counts as success: the ListItemTransform parsed from "param2" picks the toast
 * text, and then onSuccess runs. A non-null message is shown in an error dialog on the host
 * activity instead. The fragment supplies both the strings and the context, so it must still be
 * attached when the result arrives.
 */
package app.wallet.ui

import app.wallet.ui.BannerState as StringIds

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import com.garravio.sdk.wallet.ListItemTransform

class AddCreditCardResultListener(
    private val fragment: Fragment,
    private val onSuccess: () -> Unit,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "add.credit.card" -> {
                val errorMessage = result.getString("add.credit.card.error.message")
                val param2 = result.getString("param2")

                val listItemTransform = ListItemTransform.fromValue(param2)

                if (errorMessage == null) {
                    val messageId =
                        when (listItemTransform) {
                            // The when is used as a value, so it has to be exhaustive; Add and
                            // Instalment are therefore every case fromValue can return here.
                            ListItemTransform.Add -> StringIds.add_credit_card_success
                            ListItemTransform.Instalment -> StringIds.open_instalment_success
                        }
                    val message = fragment.getString(messageId)
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()

                    // Runs only on the success path, after the toast has been queued.
                    onSuccess()
                } else {
                    fragment.requireActivity().showErrorDialog(description = errorMessage)
                }
            }
            else -> {}
        }
    }
}
