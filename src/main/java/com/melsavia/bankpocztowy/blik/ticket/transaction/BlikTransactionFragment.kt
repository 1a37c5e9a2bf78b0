/*
 * Builds its view model from the transaction in the navigation arguments and the hosting
 * activity's pre-login flag. It wires the PIN view's buttons to confirm and refuse and renders
 * each state into the binding. One-off events then either navigate to the confirmation screen with
 * a matching ConfirmationType or close the activity.
 */
package com.melsavia.bankpocztowy.blik.ticket.transaction

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.binding.BlikTransactionFragmentBinding
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.blik.ticket.BlikTicketActivity
import com.melsavia.bankpocztowy.blik.ticket.confirmation.ConfirmationType
import com.melsavia.bankpocztowy.extensions.navigateSafely
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

/** A BLIK transaction for the customer's code: its details, accepted with the PIN or refused. */
class BlikTransactionFragment : BaseFragmentKt(R.layout.fragment_blik_transaction) {

    private val binding by FragmentViewBindingProperty { BlikTransactionFragmentBinding.bind(it) }
    private val args: TransactionFragmentArgs by navArgs()
    /**
     * The getter casts on every read, so the fragment must be hosted by BlikTicketActivity or a
     * ClassCastException is thrown.
     */
    private val preLogin get() = (requireActivity() as BlikTicketActivity).isPreLogin
    /**
     * Koin creates the view model lazily on first use below, and only then are both parameters
     * read.
     */
    private val viewModel: BlikTransactionViewModel by viewModel { parametersOf(args.transaction, preLogin) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons end in confirm: the password variant is handed the function reference,
        // while the plain one confirms with null.
        binding.pinView.setupButtonListeners(onClickWithPassword = viewModel::confirm, onClick = { viewModel.confirm(null) })
        binding.pinView.setupExtraActionButton(R.string.cancel) { viewModel.refuse() }
        // Observing with viewLifecycleOwner stops updates when the view is destroyed. Each state
        // also sets the PIN view's confirm type and the loader.
        viewModel.state.observe(viewLifecycleOwner) {
            binding.state = it
            binding.pinView.setConfirmType(it.confirmationType)
            setLoading(it.loaderVisible)
        }
        // Success and failure carry preLogin, accountId and amount into the result; Cancelled
        // finishes the activity, and any other event is ignored.
        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is TransactionViewEvent.ShowSuccess -> result(ConfirmationType.Success(event.preLogin, event.accountId, event.amount))
                is TransactionViewEvent.ShowFail -> result(ConfirmationType.Fail(event.preLogin, event.accountId, event.amount))
                is TransactionViewEvent.ShowFailEmptyTransactions -> result(ConfirmationType.FailEmptyTransactions(event.preLogin))
                TransactionViewEvent.Cancelled -> requireActivity().finish()
                else -> {}
            }
        }
    }

    /**
     * The ConfirmationType becomes the argument of the action to the confirmation screen.
     */
    private fun result(type: ConfirmationType) =
        navigateSafely(BlikTransactionFragmentDirections.actionToConfirmationFragment(type))
}
