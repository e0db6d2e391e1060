package wallet

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.customui.type.CustomUIScreenType

/** The wallet entry on the [screenType] screen: the wallet's title (the shop's, or "My wallet"). */
class WalletView(context: Context, val screenType: CustomUIScreenType) : TextView(context) {
    init {
        text = AppConfig.getWalletTitle().ifBlank { context.getString(R.string.wallet_manage_title) }
        gravity = Gravity.CENTER_VERTICAL or Gravity.END
        setPadding(24, 0, 24, 0)
    }

    fun setWalletItemClickListener(listener: () -> Unit) = setOnClickListener { listener() }
}
