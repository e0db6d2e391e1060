package app.wallet.ui

/** The wallet home's manage menu entries. */
enum class ManageNavigateType {
    PayOffline,
    CreditCardManage,
    AddCreditCard,
    Settings,
    MemberCards,
    TradesHistory,
}
