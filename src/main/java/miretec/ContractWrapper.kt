package miretec

import app.quickcheckout.QuickCheckoutContract

/** The order's terms for the popup's dialog (QuickCheckoutViewModel.contractLiveData). */
data class ContractWrapper(val contract: QuickCheckoutContract)
