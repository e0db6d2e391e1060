package com.torlanix.brivanor.barcode.einvoicecarrier

/** What the opener of the carrier dialogs hears: the member confirmed, or left without a change. */
interface EInvoiceCarrierCallback {
    fun onConfirm()
    fun onCancel()
}
