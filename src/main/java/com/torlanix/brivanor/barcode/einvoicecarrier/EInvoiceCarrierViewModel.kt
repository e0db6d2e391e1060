package com.torlanix.brivanor.barcode.einvoicecarrier

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.InsertOrUpdateCarrierCodeCall
import app.brivanor.listeners.UpdateCarrierCodeResult
import member.MemberPreferences
import reporting.ErrorReporter

/** Saves the member's e-invoice carrier code; [result] tells how the web API answered. */
class EInvoiceCarrierViewModel(application: Application) : AndroidViewModel(application) {
    val loading = MutableLiveData<Boolean>()
    val result = MutableLiveData<UpdateCarrierCodeResult>()

    /** Sends [code] (empty removes the carrier) for the signed-in member. */
    suspend fun updateCarrierCode(code: String) {
        val answer = try {
            InsertOrUpdateCarrierCodeCall(MemberPreferences(getApplication()).memberId, code).execute()
        } catch (e: Exception) {
            ErrorReporter.report(e)
            null
        }
        loading.value = false
        result.value = UpdateCarrierCodeResult(answer?.returnCode == "API0001", answer?.message)
    }
}
