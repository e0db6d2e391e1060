package com.garravio.sdk.wallet

/** The card-switch dialog, which its dismiss actions (DismissDialogAction, DismissOnSelectAction) name BrivaNorRepository. */
typealias BrivaNorRepository = CardSwitchDialog
