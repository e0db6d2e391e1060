/*
 * Runs one of four click actions chosen by which, after casting target to the type that action
 * needs: 0 submits a verification code, 1 opens a coupon link, 2 forwards to a holder's listener,
 * and any other value goes back.
 */
package quanelor

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import app.coupon.detail.ForceResetPasswordPresenter
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import kotlinx.coroutines.launch
import searchresult.SearchResultViewHolder

/**
 * Click listener shared by several screens; [which] selects the action run on [target].
 */
class ClickActionListener(
    val target: Any,
    val which: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The caller must pair each which value with a target of the matching type, or the cast
        // throws ClassCastException.
        when (which) {
            0 -> {
                val fragment = target as VerifyCodeFragment
                val code = fragment.binding.verifyCodeEditText.text.toString()
                // Only a code of four characters is submitted.
                if (code.length == 4) {
                    val viewModel = fragment.viewModel
                    // Because verifyCode is launched in the view model's scope, it is cancelled if
                    // that view model is cleared.
                    viewModel.viewModelScope.launch {
                        verifyCode(false, viewModel, code)
                    }
                }
            }
            1 -> {
                val couponView = target as ForceResetPasswordPresenter
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(couponView.coupon.linkUrl)
                couponView.context.startActivity(intent)
            }
            2 -> {
                (target as SearchResultViewHolder).listener?.onClick()
            }
            else -> {
                (target as SwitchCurrencyFragment).activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
