/*
 * Shows a list of other autopay options and lets the user resign from autopay through a
 * confirmation dialog. The list adapter receives this fragment as its callback, so a click
 * reported through onOtherActionClicked opens the dialog, and confirming it asks the unregister
 * view model to unregister the client. Results from the view model's data stream, observed for the
 * lifetime of the view, open a success screen when the status code is 0 and a fail screen
 * otherwise.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain.other

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.autopay.unregister.UserUnregisterResponse
import com.melsavia.bankpocztowy.createSuccessObserver
import com.melsavia.bankpocztowy.databinding.FragmentAutopayOtherBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.resultScreens.FailScreenActivity
import com.melsavia.bankpocztowy.resultScreens.SuccessScreenActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R
import app.unregister.UnregisterViewModel

class AutopayOtherFragment : BaseFragmentKt(R.layout.fragment_autopay_other), OtherAutopayCallbacks {
    override fun onOtherActionClicked() {
        showConfirmDialog()
    }
    /**
     * Obtained through Koin and scoped to this fragment.
     */
    private val viewModel: UnregisterViewModel by viewModel()
    private val binding: FragmentAutopayOtherBinding by FragmentViewBindingProperty(FragmentAutopayOtherBinding::bind)
    /**
     * Built once on first use, and the order of this list is the order handed to the adapter.
     */
    private val listAdapter: AutopayOtherListAdapter by lazy {
        AutopayOtherListAdapter(listOf(
                OtherAutopayType.HISTORY,
                OtherAutopayType.INVOICES,
                OtherAutopayType.SALE,
                OtherAutopayType.REGULATIONS,
                OtherAutopayType.COMPLAINT,
                OtherAutopayType.RESIGNATION
        ), resignationInterface = this)
    }

    companion object {
        fun createFragment(): AutopayOtherFragment = AutopayOtherFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so a
        // recreated view registers a new observer here.
        observeUnregisterResult()
    }

    private fun observeUnregisterResult() {
        viewModel.data.observe(viewLifecycleOwner, createSuccessObserver { showUnregisterResult(it) })
    }

    /**
     * Does nothing, so the dialog closes and no request is made.
     */
    private fun onCancelClick(dialog: DialogInterface, id: Int) {}
    private fun onConfirmClick(dialog: DialogInterface, id: Int) {
        viewModel.unregisterClient()
    }
    private fun showUnregisterResult(response: UserUnregisterResponse?) {
        // Without an attached context, no screen is started and the result is dropped.
        context?.let {
            // A null response, a null status or any nonzero code goes to the fail screen, whose
            // description is then the status text or null.
            if (response?.rsStatus?.statusCode == 0) {
                startActivity(SuccessScreenActivity.getStartIntent(
                    context = it,
                    successTitle = getString(R.string.autopay_unregister_success_title),
                    description = getString(R.string.autopay_unregister_success_description)
                ))
            } else {
                startActivity(FailScreenActivity.getStartIntent(
                    context = it,
                    failTitle = getString(R.string.autopay_unregister_fail_title),
                    description = response?.rsStatus?.statusDesc
                ))
            }
        }
    }

    private fun setupAdapter() = with(binding) {
        recycler.adapter = listAdapter
    }
    private fun showConfirmDialog() {
        AlertDialog.Builder(activity)
                .setMessage(R.string.autopay_unregister_dialog_title)
                .setNegativeButton(R.string.dialog_button_no, DialogInterface.OnClickListener(::onCancelClick))
                .setPositiveButton(R.string.dialog_button_yes, DialogInterface.OnClickListener(::onConfirmClick))
                .create()
                .show()
    }
}
