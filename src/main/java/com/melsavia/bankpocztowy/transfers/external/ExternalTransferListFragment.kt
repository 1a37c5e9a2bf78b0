/*
 * Shows a list of external transfer counterparties and routes the user's choices to the right
 * transfer screen. A view model injected by Koin publishes a view state, which toggles the
 * loading, error, list, no-products and no-results layouts and fills the adapter. It also
 * publishes one-off events, which start the offers, domestic or SEPA activities. Adapter callbacks
 * and the search menu send user actions back to the view model. The search menu is attached to the
 * host activity only while the fragment is resumed, and pausing detaches it and resets the filter.
 */
package com.melsavia.bankpocztowy.transfers.external

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.binding.TransfersListBinding2 as FragmentTransferExternalListBinding
import com.melsavia.bankpocztowy.domain.commons.data.Group
import com.melsavia.bankpocztowy.extensions.updateOverScrollOnLayout
import com.melsavia.bankpocztowy.helpers.DividerDecoration
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.offers.OffersForGroupListActivity
import com.melsavia.bankpocztowy.transfers.TransferSearchMenuProvider
import com.melsavia.bankpocztowy.transfers.transferAvailabilityArgument
import com.melsavia.bankpocztowy.transfers.external.ExternalTransferListViewModel.ViewEvent
import com.melsavia.bankpocztowy.transfers.external.ExternalTransferListViewModel.ViewState
import com.melsavia.bankpocztowy.transfers.transferDataTransmitHelperArgument
import com.melsavia.bankpocztowy.ui.activity.transfer.SepaTransferActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyDefinedActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyNewActivity
import com.melsavia.bankpocztowy.utils.Formatter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class ExternalTransferListFragment : Fragment(R.layout.fragment_transfer_external_list) {

    private val binding by FragmentViewBindingProperty(FragmentTransferExternalListBinding::bind)

    private val availability by transferAvailabilityArgument()
    private val transferDataTransmitHelper by transferDataTransmitHelperArgument()

    /**
     * The view model receives the domestic-transfer flag, which falls back to false when the
     * availability argument is absent, and the incoming transfer helper as its creation
     * parameters.
     */
    private val viewModel: ExternalTransferListViewModel by viewModel {
        parametersOf(
            availability?.domesticTransferEnabled ?: false,
            transferDataTransmitHelper
        )
    }

    /**
     * The fragment keeps this adapter across view recreations, and setupViews attaches it to each
     * newly created list.
     */
    private val listAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ExternalTransfersAdapter(
            viewModel::onTransferCancelled,
            viewModel::onCounterpartySelected
        )
    }

    /**
     * The menu host is the host activity. requireActivity throws when the fragment is detached, so
     * this is resolved lazily on first use from a lifecycle callback or event.
     */
    private val menuHost: MenuHost by lazy(LazyThreadSafetyMode.NONE, ::requireActivity)

    private val menuProvider by lazy(LazyThreadSafetyMode.NONE) {
        TransferSearchMenuProvider(
            viewModel::filterCounterparties,
            viewModel::resetFilter,
            viewModel::removeHeaderItem
        )
    }

    override fun onPause() {
        super.onPause()
        // Detaching the provider and resetting the filter means the list is shown unfiltered after
        // the fragment comes back from a pause.
        menuHost.removeMenuProvider(menuProvider)
        viewModel.resetFilter()
    }

    override fun onResume() {
        super.onResume()
        // Search is offered only when the view model reports it as available. Otherwise the menu
        // can still be added later by the ShowCounterparties event.
        if (viewModel.getSearchAvailable()) {
            menuHost.addMenuProvider(menuProvider)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(binding)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is never touched after that.
        viewModel.viewState.observe(viewLifecycleOwner) {
            renderViewState(binding, it)
        }
        viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
    }

    private fun setupViews(binding: FragmentTransferExternalListBinding) {
        binding.transfersList.adapter = listAdapter
        binding.transfersList.addItemDecoration(
            DividerDecoration(
                ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_64_14)!!
            )
        )
        binding.errorLayout.retryButton.setOnClickListener {
            viewModel.reloadCounterparties()
        }
        binding.noProductInfoLayout.infoText.text =
            Formatter.toSpanned(getString(R.string.transfer_no_products_warning))
        // The button does not navigate itself. It hands control to the view model, and any
        // navigation returns through onViewEvent.
        binding.noProductInfoLayout.showOfferButton.setOnClickListener {
            viewModel.onBack()
        }
    }

    private fun onViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            ViewEvent.Close -> {
                val intent = Intent(requireContext(), OffersForGroupListActivity::class.java)
                // The cast to Parcelable selects the Parcelable overload of putExtra for the group
                // value.
                startActivity(intent.putExtra("extraOfferGroup", Group.ACCOUNT as Parcelable))
            }
            ViewEvent.ResetTransfer -> {
                val intent = Intent(requireContext(), TransferDomesticCounterpartyNewActivity::class.java)
                // A reset starts a new domestic transfer with the helper this fragment was given
                // as an argument. By contrast, GoToDomesticTransfer uses the helper carried by the
                // event.
                intent.putExtra("TRANSFER_DATA", transferDataTransmitHelper)
                startActivity(intent)
            }
            is ViewEvent.GoToDomesticTransfer -> {
                val intent = Intent(requireContext(), TransferDomesticCounterpartyDefinedActivity::class.java)
                intent.putExtra("TRANSFER_DATA", viewEvent.transferDataTransmitHelper)
                startActivity(intent)
            }
            is ViewEvent.GoToSepaTransfer -> {
                val intent = Intent(requireContext(), SepaTransferActivity::class.java)
                // The SEPA screen receives the event's whole extras bundle rather than a single
                // keyed value.
                intent.putExtras(viewEvent.extras)
                startActivity(intent)
            }
            ViewEvent.ShowCounterparties -> {
                // If the event arrives while the fragment is not resumed, the menu is not added
                // here. onResume adds it later if search is available.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    menuHost.addMenuProvider(menuProvider)
                }
            }
        }
    }

    private fun renderViewState(
        binding: FragmentTransferExternalListBinding,
        viewState: ViewState
    ) {
        binding.loadingLayout.layout.visibility =
            if (viewState.loadingVisible) View.VISIBLE else View.GONE
        binding.errorLayout.container.visibility =
            if (viewState.errorVisible) View.VISIBLE else View.GONE
        binding.transfersList.visibility =
            if (viewState.listVisible) View.VISIBLE else View.GONE
        // submitList applies the new items after diffing, and the callback runs once they are
        // committed. This lets the overscroll update see the final list contents.
        listAdapter.submitList(viewState.listItems) {
            binding.transfersList.updateOverScrollOnLayout()
        }
        binding.noProductInfoLayout.root.visibility =
            if (viewState.noProductsVisible) View.VISIBLE else View.GONE
        binding.noResultsLayout.cardView.visibility =
            if (viewState.noResultsVisible) View.VISIBLE else View.GONE
    }
}
