package app.wallet.ui

/** How navigateTo puts a screen into the wallet's content frame. */
enum class TransitionMode {
    AddStack,
    PopStackAndAdd,
    Replace,
    PopStack,
}
