package barcode

import android.content.Context
import app.main.ui.PreferenceStore
import member.MemberPreferences

/** The signed-in member's barcodes: the member code (Code 128) and the e-invoice carrier code; empty when signed out. */
class BarcodeInfo(context: Context) {
    val barCode: String = PreferenceStore().getMemberCode()
    val barCodeType: String = if (barCode.isNotEmpty()) "CODE_128" else ""
    val carrierCode: String = if (barCode.isNotEmpty()) MemberPreferences(context).carrierCode else ""
}
