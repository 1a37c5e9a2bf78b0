/*
 * Lets the user edit transaction limits: it applies an amount input filter to the single, daily,
 * weekly and monthly limit fields and attaches the shared view model to the layout binding. Once
 * the view exists, it connects the PIN confirm view to the view model's onPinConfirmClick. It also
 * observes the view model's clearPin event so the PIN input can be emptied.
 */
package com.melsavia.bankpocztowy.settings.limits

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.FragmentTransactionLimitsEditBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.validator.AmountInputFilter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.envelobank.aplikacja.R

class TransactionLimitsEditFragment : BaseFragmentKt(R.layout.fragment_transaction_limits_edit) {

    private val binding by FragmentViewBindingProperty {
        // Setting lifecycleOwner to the view's lifecycle lets LiveData expressions in the layout
        // update only while this view exists.
        FragmentTransactionLimitsEditBinding.bind(it).apply { lifecycleOwner = viewLifecycleOwner }
    }
    /**
     * sharedViewModel gives the activity-scoped instance, so state is shared with other fragments
     * of the same activity.
     */
    private val viewModel by sharedViewModel<TransactionLimitsViewModel>()

    private fun initViews(binding: FragmentTransactionLimitsEditBinding) {
        // The same value, 10, is passed to the filter of all four limit fields.
        val limitInputFilterDecimals = 10
        binding.singleLimitLayout.editText?.filters = arrayOf(AmountInputFilter(limitInputFilterDecimals))
        binding.monthlyLimitLayout.editText?.filters = arrayOf(AmountInputFilter(limitInputFilterDecimals))
        binding.dailyLimitLayout.editText?.filters = arrayOf(AmountInputFilter(limitInputFilterDecimals))
        binding.weeklyLimitLayout.editText?.filters = arrayOf(AmountInputFilter(limitInputFilterDecimals))
        binding.vm = viewModel
        this.binding.pinConfirmView.setupButtonListeners(onClickWithPassword = viewModel::onPinConfirmClick)
    }

    private fun clearPin() {
        binding.pinConfirmView.clearInput()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(binding)
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so
        // clearPin() never touches a dead binding.
        viewModel.clearPin.observe(viewLifecycleOwner, Observer { clearPin() })
    }
}
