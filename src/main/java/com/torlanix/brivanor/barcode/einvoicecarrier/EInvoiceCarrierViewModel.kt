package com.torlanix.brivanor.barcode.einvoicecarrier

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.InsertOrUpdateCarrierCodeCall
import app.brivanor.listeners.UpdateCarrierCodeResult
import app.main.ui.PreferenceStore
import kotlinx.coroutines.CancellationException
import reporting.ErrorReporter

/** Saves the member's e-invoice carrier code; [result] tells how the web API answered. */
class EInvoiceCarrierViewModel(application: Application) : AndroidViewModel(application) {
    val loading = MutableLiveData<Boolean>()
    val result = MutableLiveData<UpdateCarrierCodeResult>()

    /** Sends [code] (empty removes the carrier) for the signed-in member. */
    suspend fun updateCarrierCode(code: String) {
        val answer = try {
            InsertOrUpdateCarrierCodeCall(PreferenceStore().cardId.toInt(), code).execute()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorReporter.report(e)
            null
        }
        loading.value = false
        result.value = UpdateCarrierCodeResult(answer?.returnCode == "API0001", answer?.message)
    }
}
