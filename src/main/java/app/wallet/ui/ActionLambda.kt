package app.wallet.ui

/** A click or step action that takes nothing and gives nothing. */
typealias ActionLambda = () -> Unit
