package app.wallet.ui

import com.garravio.sdk.wallet.WalletDetailFragment

/** One instalment count as the card's detail shows it, e.g. 6 gives "6 instalments". */
class InstalmentFormatter(private val fragment: WalletDetailFragment) : (Int) -> CharSequence {
    override fun invoke(count: Int): CharSequence = fragment.getString(BannerState.credit_card_period, count)
}
