/*
 * Any dialog button makes the fragment's view model send a verification code, whichever button was
 * pressed, in that view model's scope.
 */
package quanelor

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment
import kotlinx.coroutines.launch

class VerifyCodeDialogClickListener(
    val fragment: VerifyCodeFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            sendVerifyCode(false, viewModel)
        }
    }
}
