/*
 * Edits the carrier code in its own layout and follows the fragment's view model. While it loads,
 * confirm is disabled; a result either hands over to the finished dialog or shows an error under
 * the field. The confirm tap and focus changes go to listeners that receive this fragment.
 */
package com.torlanix.brivanor.barcode.einvoicecarrier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.brivanor.listeners.CarrierCodeFocusListener
import app.brivanor.listeners.FragmentClickListener
import com.torlanix.R
import member.MemberPreferences

/**
 * Where the member sets the e-invoice carrier code: the code is checked against the carrier format on
 * confirm (FragmentClickListener), then saved; a saved code shows FinishedUpdateEInvoiceCarrierDialog.
 */
class UpdateEInvoiceCarrierDialog : DialogFragment() {
    lateinit var carrierCodeEditText: EditText
    var isErrorShown: Boolean? = false
    /**
     * Looked up on first use through requireView, which throws if no view exists at that moment.
     */
    val errorTextView: Lazy<TextView> = lazy { requireView().findViewById(R.id.e_invoice_carrier_error) }
    /**
     * Scoped to this dialog, so the view model and its LiveData outlive configuration changes.
     */
    val viewModel: Lazy<EInvoiceCarrierViewModel> = viewModels()
    var carrierCallback: EInvoiceCarrierCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.e_invoice_carrier_update_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        carrierCodeEditText = view.findViewById(R.id.e_invoice_carrier_code)
        // Prefills the stored code only on first creation; after a restore the EditText brings
        // back the text the member had typed.
        if (savedInstanceState == null) carrierCodeEditText.setText(MemberPreferences(requireContext()).carrierCode)
        carrierCodeEditText.onFocusChangeListener = CarrierCodeFocusListener(this)
        val confirm = view.findViewById<View>(R.id.e_invoice_carrier_confirm)
        confirm.setOnClickListener(FragmentClickListener(this, 0))
        // Only a true value disables confirm; false or no value enables it.
        viewModel.value.loading.observe(viewLifecycleOwner) { confirm.isEnabled = it != true }
        viewModel.value.result.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // Passes carrierCallback on and shows through the parent manager before dismissing
                // this dialog, so the finished dialog does not depend on this one staying.
                FinishedUpdateEInvoiceCarrierDialog().also { it.carrierCallback = carrierCallback }
                    .show(parentFragmentManager, FinishedUpdateEInvoiceCarrierDialog::class.java.name)
                dismiss()
            } else {
                // A failed call with no API message, such as an exception that left the answer
                // null, falls back to the generic error text.
                showErrorMessage(result.message ?: getString(R.string.set_e_invoice_carrier_error))
            }
        }
    }

    /** Marks the code as wrong and shows [message] below it, until the code is focused again. */
    fun showErrorMessage(message: String) {
        isErrorShown = true
        carrierCodeEditText.setTextColor(requireContext().getColor(R.color.e_invoice_carrier_error))
        errorTextView.value.text = message
        errorTextView.value.visibility = View.VISIBLE
    }
}
