package walletcore

/** What the credit-card management screen just did, told once to its screen. */
enum class CreditCardManageAction {
    SetDefault,
    Delete,
}
