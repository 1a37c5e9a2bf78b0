/*
 * Lists other transfer kinds and opens the screen for the one the user taps. The optional
 * TransferAvailability and TransferDataTransmitHelper arguments go into the Koin-built
 * OtherTransferViewModel. That view model supplies listItems and receives taps through
 * onTransferSelected. It sends OtherTransferEvent values back through viewEvent, and onViewEvent
 * turns each event into an activity start. For US and SEPA transfers, the same two arguments are
 * forwarded as extras.
 */
package com.melsavia.bankpocztowy.transfers.other

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.melsavia.bankpocztowy.databinding.FragmentTransferOtherListBinding
import com.melsavia.bankpocztowy.domain.transfer.availability.data.TransferAvailability
import com.melsavia.bankpocztowy.extensions.applyOverScrollWhenFitting
import com.melsavia.bankpocztowy.helpers.DividerDecoration
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransferActivity
import com.melsavia.bankpocztowy.transfers.topup.TopUpTransferActivity
import com.melsavia.bankpocztowy.transfers.other.OtherTransferViewModel.OtherTransferEvent
import com.melsavia.bankpocztowy.transfers.other.OtherTransferViewModel.OtherTransferEvent.GoToBlikP2P
import com.melsavia.bankpocztowy.transfers.other.OtherTransferViewModel.OtherTransferEvent.GoToSepaTransfer
import com.melsavia.bankpocztowy.transfers.other.OtherTransferViewModel.OtherTransferEvent.GoToTransferNotAvailable
import com.melsavia.bankpocztowy.transfers.other.OtherTransferViewModel.OtherTransferEvent.GoToTransferTopUpList
import com.melsavia.bankpocztowy.transfers.other.OtherTransferViewModel.OtherTransferEvent.GoToUsTransfer
import com.melsavia.bankpocztowy.transfers.transferAvailabilityArgument
import com.melsavia.bankpocztowy.transfers.transferDataTransmitHelperArgument
import com.melsavia.bankpocztowy.ui.activity.transfer.SepaTransferActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferNotAvailableActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.UsTransferActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class OtherTransferListFragment : Fragment(R.layout.fragment_transfer_other_list) {

    private val binding by FragmentViewBindingProperty(FragmentTransferOtherListBinding::bind)
    /**
     * The method reference binds viewModel when the adapter is created, so the first access here
     * also creates the view model. NONE skips locking, which holds because this is used only from
     * the main thread.
     */
    private val listAdapter by lazy(LazyThreadSafetyMode.NONE) {
        OtherTransferAdapter(viewModel::onTransferSelected)
    }

    private val transferAvailability: TransferAvailability? by transferAvailabilityArgument()
    private val transferDataTransmitHelper: TransferDataTransmitHelper? by transferDataTransmitHelperArgument()
    /**
     * Koin parameters are positional, so this order must match the view model's definition. Either
     * value is null when its argument is absent.
     */
    private val viewModel: OtherTransferViewModel by viewModel {
        parametersOf(
            transferAvailability,
            transferDataTransmitHelper
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(binding)
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again when the view is recreated.
        viewModel.viewEvent.observe(viewLifecycleOwner, Observer(::onViewEvent))
    }

    private fun initViews(binding: FragmentTransferOtherListBinding) {
        with(binding.transfersList) {
            adapter = listAdapter
            // The callback runs after the list has been committed to the adapter, so the
            // over-scroll helper works with the final item count.
            listAdapter.submitList(viewModel.listItems) {
                binding.transfersList.applyOverScrollWhenFitting()
            }
            addItemDecoration(
                DividerDecoration(
                    ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_64_14)!!
                )
            )
        }
    }

    private fun onViewEvent(event: OtherTransferEvent) {
        when (event) {
            is GoToUsTransfer -> {
                startActivity(
                    Intent(requireContext(), UsTransferActivity::class.java)
                        .putExtra("EXTRA_TRANSFER_AVAILABILITY", transferAvailability)
                        .putExtra("TRANSFER_DATA", transferDataTransmitHelper)
                )
            }
            is GoToTransferTopUpList -> {
                // Unlike the US and SEPA cases, no availability or transfer data is passed here.
                TopUpTransferActivity.startNew(requireContext())
            }
            is GoToSepaTransfer -> {
                startActivity(
                    Intent(requireContext(), SepaTransferActivity::class.java)
                        .putExtra("EXTRA_TRANSFER_AVAILABILITY", transferAvailability)
                        .putExtra("TRANSFER_DATA", transferDataTransmitHelper)
                )
            }
            // Matched without is, so GoToBlikP2P is compared as a single object rather than
            // checked by type.
            GoToBlikP2P -> P2pTransferActivity.start(requireContext())
            is GoToTransferNotAvailable -> {
                startActivity(
                    Intent(requireContext(), TransferNotAvailableActivity::class.java)
                        .putExtra("TITLE", getString(event.titleRes))
                )
            }
        }
    }
}
