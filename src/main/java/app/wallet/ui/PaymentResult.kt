package app.wallet.ui

/** What a recommendation recommends: a pay type (PaymentRecommendation) or a deposit channel (DepositRecommendation). */
interface PaymentResult
