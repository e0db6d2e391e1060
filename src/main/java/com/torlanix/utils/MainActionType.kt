package com.torlanix.utils

/** The actions the main screen runs for other screens. */
enum class MainActionType {
    ShowMemberBarcode,
    SetInvoiceCarrier,
}
