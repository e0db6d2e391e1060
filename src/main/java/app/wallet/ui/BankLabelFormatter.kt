/*
 * Builds a bank's display label: the bank name after a leading mark and, only when the bank has
 * instalments, a separator followed by each instalment formatted by InstalmentFormatter and joined
 * with " / ".
 */
package app.wallet.ui

import com.garravio.sdk.wallet.InstalmentSupportedBank
import com.garravio.sdk.wallet.WalletDetailFragment

class BankLabelFormatter(private val fragment: WalletDetailFragment) : (InstalmentSupportedBank) -> String {

    override fun invoke(bankWithPeriod: InstalmentSupportedBank): String {
       return ("．" + bankWithPeriod.bankName).let { label ->
            if (bankWithPeriod.instalments.isNotEmpty()) {
                label + "：" + bankWithPeriod.instalments.joinToString(" / ", transform = InstalmentFormatter(fragment))
            } else label
        }
    }

}
