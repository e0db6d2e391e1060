package sidebar

/** The sidebar's share and barcode rows. */
enum class ShareType { ShareApp, ShareAppWithQRCode, MemberBarCode, EInvoiceBarCode }
