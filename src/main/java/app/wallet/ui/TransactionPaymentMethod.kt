/*
 * Pairs the credit-card flag with a method list; withMethods replaces only the list.
 */
package app.wallet.ui

data class TransactionPaymentMethod(
    val hasValidCreditCard: Boolean,
    val methods: List<WalletState>
) {
    fun withMethods(methods: List<WalletState>) = copy(methods = methods)
}
