package walletui

import android.graphics.Color

/** The add-card sheet's colours, from the wallet's theme once it has come. */
data class PaymentResult(
    val primaryColor: Int = Color.DKGRAY,
    val primaryTextColor: Int = Color.WHITE,
    val secondaryColor: Int = Color.GRAY,
)
