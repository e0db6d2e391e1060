/*
 * Shows a loading dialog for the fragment, then clears the window flags that block focus, so the
 * dialog can take focus and work with the input method.
 */
package shopmain

import android.view.WindowManager
import com.torlanix.shopapp.ShopMainFragmentV2
import kotlin.jvm.functions.Function0
import shopui.LoadingDialog

class ShowLoadingDialog(val fragment: ShopMainFragmentV2) : Function0<Unit> {
    override fun invoke() {
        LoadingDialog(fragment.requireContext())
            .dialog
            .show()
            .window
            ?.run {
                clearFlags(
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
            }
    }
}
