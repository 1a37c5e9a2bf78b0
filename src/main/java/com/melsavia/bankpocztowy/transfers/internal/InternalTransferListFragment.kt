/*
 * Shows the accounts a user can pick for an internal transfer and routes the choice onward. The
 * view model is built from the fragment's availability and transfer-data arguments, and the
 * fragment observes two streams from it. The view-state stream toggles the loading, error, list,
 * no-products and no-results panels and feeds the adapter. The event stream opens the transfer or
 * offers screens, or adds the search menu. The search menu is added to the host activity only
 * while the fragment is resumed, and is removed together with a filter reset on pause.
 */
package com.melsavia.bankpocztowy.transfers.internal

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.TransfersListBinding as FragmentTransferInternalListBinding
import com.melsavia.bankpocztowy.domain.commons.data.Group
import com.melsavia.bankpocztowy.extensions.updateOverScrollOnLayout
import com.melsavia.bankpocztowy.helpers.DividerDecoration
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.offers.OffersForGroupListActivity
import com.melsavia.bankpocztowy.transfers.TransferSearchMenuProvider
import com.melsavia.bankpocztowy.transfers.transferAvailabilityArgument
import com.melsavia.bankpocztowy.transfers.transferDataTransmitHelperArgument
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferInternalActivity
import com.melsavia.bankpocztowy.utils.Formatter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

/**
 * Inflates the layout through the base fragment constructor, so the binding can be attached to the
 * already created view.
 */
class InternalTransferListFragment :
    BaseFragmentKt(R.layout.fragment_transfer_internal_list) {

    /**
     * The binding comes from the fragment's view, so it is only valid between onViewCreated and
     * view destruction.
     */
    private val binding by FragmentViewBindingProperty(FragmentTransferInternalListBinding::bind)

    private val availability by transferAvailabilityArgument()

    private val transferDataTransmitHelper by transferDataTransmitHelperArgument()

    // The view model receives whether internal transfers are enabled and the transfer data helper
    private val viewModel: InternalTransferListViewModel by viewModel {
        // A missing availability argument is passed as false, never null.
        parametersOf(
            availability?.internalTransferEnabled ?: false,
            transferDataTransmitHelper
        )
    }

    /**
     * Tapping a row reports the account to the view model, which answers with a
     * GoToTransferInternal event.
     */
    private val listAdapter: AccountListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AccountListAdapter(viewModel::onAccountSelected)
    }

    /**
     * The host is the activity, so the search item lives in the activity's toolbar and must be
     * removed explicitly.
     */
    private val menuHost: MenuHost by lazy(LazyThreadSafetyMode.NONE) { requireActivity() }

    /**
     * Typing in the search calls filterAccounts, and resetFilter restores the full list.
     */
    private val menuProvider: TransferSearchMenuProvider by lazy(LazyThreadSafetyMode.NONE) {
        TransferSearchMenuProvider(
            viewModel::filterAccounts, viewModel::resetFilter
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setupViews()
        // Observing with viewLifecycleOwner drops both observers when the view is destroyed, so
        // the binding is never touched after that.
        viewModel.viewState.observe(viewLifecycleOwner) { binding.onViewState(it) }
        viewModel.viewEvent.observe(viewLifecycleOwner) { onViewEvent(it) }
    }

    private fun FragmentTransferInternalListBinding.setupViews() {
        transfersList.adapter = listAdapter
        // The !! makes setup throw if the divider drawable cannot be loaded.
        transfersList.addItemDecoration(
            DividerDecoration(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.list_divider_64_14
                )!!
            )
        )
        errorLayout.retryButton.setOnClickListener { viewModel.retry() }
        noProductInfoLayout.infoText.text = Formatter.toSpanned(
            getString(R.string.transfer_no_products_warning)
        )
        // The button does not navigate directly; the view model emits NavigateBack, which opens
        // the account offers.
        noProductInfoLayout.showOfferButton.setOnClickListener { viewModel.navigateBack() }
    }

    private fun onViewEvent(event: InternalTransferListViewModel.ViewEvent) {
        when (event) {
            is InternalTransferListViewModel.ViewEvent.GoToTransferInternal -> startActivity(
                Intent(
                    requireContext(),
                    TransferInternalActivity::class.java
                ).putExtra(
                    "TRANSFER_DATA",
                    event.transferDataTransmitHelper
                )
            )

            // This starts the offers screen for Group.ACCOUNT on top of the current one.
            InternalTransferListViewModel.ViewEvent.NavigateBack -> {
                startActivity(
                    Intent(
                        requireContext(),
                        OffersForGroupListActivity::class.java
                    ).putExtra("extraOfferGroup", Group.ACCOUNT as Parcelable)
                )
            }

            // Accounts can finish loading while the fragment is not resumed; in that case nothing
            // is added here, so the provider is not attached while paused and onPause has nothing
            // left to clean up.
            InternalTransferListViewModel.ViewEvent.AccountsReady -> if (lifecycle.currentState.isAtLeast(
                    Lifecycle.State.RESUMED
                )
            ) {
                menuHost.addMenuProvider(menuProvider)
            }
        }
    }

    private fun FragmentTransferInternalListBinding.onViewState(state: InternalTransferListViewModel.ViewState) {
        loadingLayout.layout.isVisible = state.loadingVisible
        errorLayout.container.isVisible = state.errorVisible
        transfersList.isVisible = state.listVisible
        // The commit callback runs after the diff is applied, so the overscroll is computed for
        // the new rows.
        listAdapter.submitList(state.accounts) { transfersList.updateOverScrollOnLayout() }
        noProductInfoLayout.root.isVisible = state.noProductsVisible
        noResultsLayout.cardView.isVisible = state.noResultsVisible
    }

    /**
     * Resetting the filter on pause means the list shows every account again when the user
     * returns.
     */
    override fun onPause() {
        super.onPause()
        menuHost.removeMenuProvider(menuProvider)
        viewModel.resetFilter()
    }

    override fun onResume() {
        super.onResume()
        // Before the accounts are ready this is false, and the AccountsReady event adds the menu
        // later instead.
        if (viewModel.searchAvailable) {
            menuHost.addMenuProvider(menuProvider)
        }
    }
}
