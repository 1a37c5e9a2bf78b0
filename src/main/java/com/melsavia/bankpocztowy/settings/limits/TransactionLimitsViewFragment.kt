/*
 * Shows the transaction limits screen by handing a shared view model to its data-binding layout.
 * The binding is made from the fragment's view, and onViewCreated assigns the view model after the
 * base class setup.
 */
package com.melsavia.bankpocztowy.settings.limits

import android.os.Bundle
import android.view.View
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import app.binding.TransactionLimitsViewBinding as FragmentTransactionLimitsViewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.envelobank.aplikacja.R

class TransactionLimitsViewFragment : BaseFragmentKt(R.layout.fragment_transaction_limits_view) {

    private val binding by FragmentViewBindingProperty { mView ->
        FragmentTransactionLimitsViewBinding.bind(mView).apply {
            // Tying the binding to the view's lifecycle lets observable data in the layout update
            // only while the view exists.
            lifecycleOwner = viewLifecycleOwner
        }
    }

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance.
     */
    private val viewModel: TransactionLimitsViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.vm = viewModel
    }
}
