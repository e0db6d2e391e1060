package com.torlanix.brivanor.v3.cardmanager.pointtransfer

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The member card's point transfer sheet; its close button dismisses it. */
class CardPointTransferBottomSheet : BottomSheetDialogFragment()
