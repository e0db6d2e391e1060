package shoppingcart.checkout

import com.torlanix.R

/** What the pay step found for the picked pay type, with the text it shows ([message]: pay type name, app name). */
enum class PayTypeStatus(val message: Int) {
    Ready(R.string.checkout_pay_type_ready),
    NotInstalled(R.string.checkout_pay_type_not_installed),
}
