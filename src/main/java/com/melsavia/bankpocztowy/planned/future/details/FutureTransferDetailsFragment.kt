/*
 * Shows the details of one planned transfer, using a view model built from the navigation mode.
 * onViewCreated first wires the error retry button, then observes view states and one-off view
 * events. Each Success state fills every field and swaps in an options menu provider built for
 * that transfer. Menu clicks go back to the view model, which answers with events that either
 * start the modify activity or navigate to the delete screen. The current menu provider is kept in
 * a field so it can be removed before a new one is added and again when the view is destroyed.
 */
package com.melsavia.bankpocztowy.planned.future.details

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.InvoiceDetailsBinding as FragmentFutureTransferDetailsBinding
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.domain.planned.future.data.FutureTransferOperation
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.utils.Formatter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class FutureTransferDetailsFragment :
    BaseFragmentKt(
        R.layout.fragment_future_transfer_details,
    ) {
    private val binding by FragmentViewBindingProperty(FragmentFutureTransferDetailsBinding::bind)
    private val navArgs by navArgs<FutureTransferDetailsFragmentArgs>()
    /**
     * The navigation mode is passed as a Koin parameter, so the view model is created knowing how
     * the transfer is to be obtained.
     */
    private val viewModel by viewModel<FutureTransferDetailsViewModel> { parametersOf(navArgs.mode) }
    /**
     * Unsynchronized lazy is enough because the host is first read from bindTransfer on the main
     * thread; requireActivity throws if the fragment is not attached at that point.
     */
    private val menuHost: MenuHost by lazy(LazyThreadSafetyMode.NONE) { requireActivity() }
    /**
     * Holds the exact instance registered with the host so that same instance can be removed
     * later; it is null before the first Success render and after each detach.
     */
    private var menuProvider: MenuProvider? = null

    private fun bindTransfer(
        binding: FragmentFutureTransferDetailsBinding,
        futureTransfer: FutureTransferOperation,
        account: AccountData?,
    ) {
        // Removing the previous provider first means repeated Success states leave at most one of
        // this fragment's providers registered in the host.
        detachMenuProvider()
        menuProvider =
            createMenuProvider(futureTransfer).also { menuHost.addMenuProvider(it) }

        binding.beneficiary.text = futureTransfer.beneficiaryName.orEmpty()
        // Only a null address hides the row; an empty string still shows an empty row.
        binding.beneficiaryAddress.isVisible = futureTransfer.beneficiaryAddress != null
        binding.beneficiaryAddress.text = futureTransfer.beneficiaryAddress.orEmpty()
        binding.beneficiaryAccount.text =
            Formatter.formatAccountNumber(futureTransfer.beneficiaryNRB)

        // In FetchById mode the account name comes from the separately loaded account and is
        // hidden when that account is null. Other modes take the name from the transfer and leave
        // the view's visibility unchanged.
        if (navArgs.mode is FutureTransferDetailsMode.FetchById) {
            binding.accountName.isVisible = account != null
            binding.accountName.text = account?.name.orEmpty()
        } else {
            binding.accountName.text = futureTransfer.remitterAccountName.orEmpty()
        }

        binding.accountNrb.text = Formatter.formatAccountNumber(futureTransfer.remitterNRB)
        binding.amount.text = futureTransfer.transactionValue?.formatWithCurrency()
        binding.title.text = futureTransfer.title.orEmpty()
        // Transfers fetched by id show the transaction date, others the planned date
        binding.realizationDate.text =
            Formatter.formatDateStyleI(
                if (navArgs.mode is FutureTransferDetailsMode.FetchById) {
                    futureTransfer.transactionDate
                } else {
                    futureTransfer.plannedDate
                },
            )
        binding.registerDate.text = Formatter.formatDateStyleI(futureTransfer.bookingDate)

        // This block and the optional blocks below only ever set visibility to true. Nothing in
        // this fragment hides those rows again.
        if (futureTransfer.taxAmount != null) {
            binding.incVatLabel.isVisible = true
            binding.incVatValue.isVisible = true
            binding.incVatValue.text = futureTransfer.taxAmount?.formatWithCurrency()
        }

        // A split payment shows the "yes" row and hides both the title and its label, overriding
        // the title text set above.
        if (futureTransfer.splitPayment == true) {
            binding.isSplitPaymentLabel.isVisible = true
            binding.isSplitPaymentValue.isVisible = true
            binding.isSplitPaymentValue.setText(R.string.common_yes)
            binding.title.isVisible = false
            binding.titleLabel.isVisible = false
        }

        if (!futureTransfer.invoiceIdentifier.isNullOrBlank()) {
            binding.invoiceNumberLabel.isVisible = true
            binding.invoiceNumberValue.isVisible = true
            binding.invoiceNumberValue.text = futureTransfer.invoiceIdentifier.orEmpty()
        }
        if (!futureTransfer.taxpayerIdentity.isNullOrBlank()) {
            binding.taxpayerIdentityLabel.isVisible = true
            binding.taxpayerIdentityValue.isVisible = true
            binding.taxpayerIdentityValue.text = futureTransfer.taxpayerIdentity.orEmpty()
        }
        if (!futureTransfer.additionalInfo.isNullOrBlank()) {
            binding.additionalInfoLabel.isVisible = true
            binding.additionalInfoValue.isVisible = true
            binding.additionalInfoValue.text = futureTransfer.additionalInfo.orEmpty()
        }

        // The related VAT account rows need three things: a split payment, and a non-blank VAT
        // account number and name. If either value is blank, both rows stay as they were.
        if (futureTransfer.splitPayment == true) {
            if (!futureTransfer.remitterNRBVat.isNullOrBlank() &&
                !futureTransfer.remitterAccountNameVat.isNullOrBlank()
            ) {
                binding.relatedVatAccountName.isVisible = true
                binding.relatedVatAccountNrb.isVisible = true
                binding.relatedVatAccountName.text = futureTransfer.remitterAccountNameVat
                binding.relatedVatAccountNrb.text =
                    Formatter.formatAccountNumber(futureTransfer.remitterNRBVat)
            }
        }

        // Both the remitter name and the address must be non-blank, or neither row is shown.
        if (!futureTransfer.remitterName.isNullOrBlank() &&
            !futureTransfer.remitterAddress.isNullOrBlank()
        ) {
            binding.addressName.isVisible = true
            binding.addressAddress.isVisible = true
            binding.addressName.text = futureTransfer.remitterName
            binding.addressAddress.text = futureTransfer.remitterAddress
        }
    }

    private fun bindErrorLayout(binding: FragmentFutureTransferDetailsBinding) {
        binding.errorLayout.apply {
            dataErrorText.setText(R.string.error_unknown_error)
            // The retry button reloads through the view model; its result comes back through the
            // observed view state.
            retryButton.setOnClickListener { viewModel.loadData() }
        }
    }

    private fun createMenuProvider(futureTransfer: FutureTransferOperation) =
        object : MenuProvider {
            override fun onCreateMenu(
                menu: Menu,
                menuInflater: MenuInflater,
            ) {
                // The menu is cleared before inflating, so re-creating it does not duplicate the
                // items.
                menu.clear()
                menuInflater.inflate(R.menu.menu_future_transfer_details, menu)

                // A null flag counts as false. Delete also needs a non-blank transactionId; for
                // example, deletable true with transactionId "" hides the item.
                menu.findItem(R.id.modify).isVisible = futureTransfer.modifiable ?: false
                menu.findItem(R.id.delete).isVisible =
                    (futureTransfer.deletable ?: false) && !futureTransfer.transactionId.isNullOrBlank()
            }

            // Returning true for the two handled ids stops further dispatch; any other id returns
            // false so other handlers can take it.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                when (menuItem.itemId) {
                    R.id.delete -> {
                        viewModel.navigateToDelete()
                        true
                    }
                    R.id.modify -> {
                        viewModel.navigateToModify()
                        true
                    }
                    else -> false
                }
        }

    /**
     * Modify starts the activity class chosen by the view model and passes the transfer data under
     * the "TRANSFER_DATA" extra. Delete navigates with the transfer as the destination's argument.
     */
    private fun onViewEvent(viewEvent: FutureTransferDetailsViewModel.ViewEvent) {
        when (viewEvent) {
            is FutureTransferDetailsViewModel.ViewEvent.GoToModifyFutureTransfer ->
                startActivity(
                    Intent(requireContext(), viewEvent.activityClass)
                        .putExtra("TRANSFER_DATA", viewEvent.transferDataTransmitHelper),
                )
            is FutureTransferDetailsViewModel.ViewEvent.GoToDeleteFutureTransfer ->
                findNavController().navigate(
                    FutureTransferDetailsFragmentDirections.actionToDeleteFragment(
                        viewEvent.futureTransfer,
                    ),
                )
        }
    }

    private fun renderViewState(
        binding: FragmentFutureTransferDetailsBinding,
        viewState: FutureTransferDetailsViewModel.ViewState,
    ) {
        // Loading, Empty and Success each show exactly one of the three containers. Any other
        // state type hides all three.
        binding.progressLayout.progressContainer.isVisible =
            viewState is FutureTransferDetailsViewModel.ViewState.Loading
        binding.errorLayout.container.isVisible =
            viewState is FutureTransferDetailsViewModel.ViewState.Empty
        binding.mainContainer.isVisible =
            viewState is FutureTransferDetailsViewModel.ViewState.Success
        // Only Success rebinds the fields and the menu. Loading and Empty keep the last bound
        // values and the last menu provider.
        if (viewState is FutureTransferDetailsViewModel.ViewState.Success) {
            bindTransfer(this.binding, viewState.futureTransfer, viewState.account)
        }
    }

    private fun detachMenuProvider() {
        menuProvider?.let { provider ->
            menuHost.removeMenuProvider(provider)
        }
        menuProvider = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The provider is detached with the view, so the activity's menu stops offering actions
        // for a transfer whose screen is gone.
        detachMenuProvider()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The retry listener is set once, before any state arrives, because the error layout may
        // be the first thing shown.
        bindErrorLayout(binding)

        // Both observers use viewLifecycleOwner, so they stop with the view and are registered
        // again when the view is re-created.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            renderViewState(binding, viewState)
        }
        viewModel.viewEvent.addObserver(viewLifecycleOwner) { onViewEvent(it) }
    }
}
