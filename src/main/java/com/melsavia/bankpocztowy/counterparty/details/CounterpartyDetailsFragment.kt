/*
 * Shows the details of one counterparty, using a view model built from the navigation argument
 * mode. onViewCreated observes two streams from the view model. viewState shows the loading
 * indicator or the error panel, and on success it fills in the section for the counterparty type
 * and installs an options menu. viewEvent becomes activity starts, navigation actions or error
 * handling. Menu taps go back to the view model through the nested CounterpartyMenuProvider.
 * showMenu and removeMenu share the nullable menuProvider field, so they register at most one
 * provider with the host activity and unregister it on a non-success state or when the view is
 * destroyed.
 */
package com.melsavia.bankpocztowy.counterparty.details

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import drawable.AvatarDrawableBuilder
import app.counterparty.ui.bindBank
import app.counterparty.ui.bindChannels
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.counterparty.common.setCounterpartiesReloadResult
import com.melsavia.bankpocztowy.counterparty.common.trustStatusStringRes
import com.melsavia.bankpocztowy.counterparty.details.CounterpartyDetailsViewModel.ViewEvent
import com.melsavia.bankpocztowy.counterparty.details.CounterpartyDetailsViewModel.ViewState
import app.binding.TransferDetailsBinding2 as FragmentCounterpartyDetailsBinding
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccess
import com.melsavia.bankpocztowy.transfers.topup.TopUpTransferActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.SepaTransferActivity
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.utils.format.FinanceFormat
import errors.ErrorHandler
import textutils.toAvatarText as formatShortName
import app.counterparty.mapping.toLabelRes
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R
import timber.log.Timber

class CounterpartyDetailsFragment : BaseFragmentKt(R.layout.fragment_counterparty_details) {

    /**
     * Read only from onViewCreated onward: in onViewCreated itself and in the observers and
     * listeners it registers.
     */
    private val binding: FragmentCounterpartyDetailsBinding by FragmentViewBindingProperty(FragmentCounterpartyDetailsBinding::bind)
    private val args: CounterpartyDetailsFragmentArgs by navArgs()
    /**
     * The Koin parameter is args.mode, so the navigation arguments are read when the view model is
     * first used, which happens in onViewCreated.
     */
    private val viewModel: CounterpartyDetailsViewModel by viewModel { parametersOf(args.mode) }
    private val errorHandler: ErrorHandler by inject()
    /**
     * The host is the activity itself. It is resolved lazily, so requireActivity runs only when
     * showMenu or removeMenu first needs it.
     */
    private val menuHost: MenuHost by lazy(LazyThreadSafetyMode.NONE) { requireActivity() }
    /**
     * The provider currently registered with menuHost, or null when none is. showMenu checks this
     * field to avoid adding a second provider.
     */
    private var menuProvider: MenuProvider? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setupErrorView(this)
            // The lambda hands the fragment's binding property to handleViewState; inside this
            // with block that is the same object as the receiver.
            viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
                handleViewState(binding, viewState)
            }
            viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)

            // Tied to viewLifecycleOwner, so the callback goes away with the view. Each back press
            // goes to the view model along with the start destination id of the current navigation
            // graph, replacing the default pop.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                viewModel.onBackNavigation(findNavController().graph.startDestinationId)
            }
        }
    }

    /**
     * The menu is removed before super because menuHost is the activity, which outlives this view.
     * Without this, the provider and the fragment it holds would stay registered and keep
     * contributing items.
     */
    override fun onDestroyView() {
        removeMenu()
        super.onDestroyView()
    }

    /**
     * The panel always shows the generic unknown-error text, whatever failure caused the Error
     * state; the retry button calls viewModel.retry.
     */
    private fun setupErrorView(binding: FragmentCounterpartyDetailsBinding) {
        with(binding) {
            includedDataError.dataErrorText.setText(R.string.error_unknown_error)
            includedDataError.retryButton.setOnClickListener(::onRetryClick)
        }
    }

    /**
     * Applies loading, then error visibility, then content. Any state other than Success removes
     * the menu, so edit, delete and transfer actions exist only while a counterparty is displayed.
     * mainContainer is made visible in bindDetails and is not hidden again here.
     */
    private fun handleViewState(binding: FragmentCounterpartyDetailsBinding, state: CounterpartyDetailsViewModel.ViewState) {
        setLoading(state.loadingVisible)
        binding.includedDataError.container.visibility = if (state is ViewState.Error) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (state is ViewState.Success) {
            bindDetails(binding, state.counterparty)
            showMenu(state.counterparty)
        } else {
            removeMenu()
        }
    }

    private fun onViewEvent(event: CounterpartyDetailsViewModel.ViewEvent) {
        when (event) {
            // GoBack finishes the whole activity, while Close only goes up one step
            // within the navigation graph.
            ViewEvent.GoBack -> requireActivity().finish()
            ViewEvent.Close -> findNavController().navigateUp()
            is ViewEvent.GoToTransfer -> {
                // The target activity class comes from the event, and the payload goes under the
                // "TRANSFER_DATA" key.
                startActivity(
                    Intent(
                        requireContext(),
                        event.activityClass
                    )
                        .putExtra("TRANSFER_DATA", event.transferData)
                )
            }
            is ViewEvent.GoToSepaTransfer -> startActivity(
                Intent(
                    requireContext(),
                    SepaTransferActivity::class.java
                )
                    .putExtra("COUNTERPARTY", event.counterparty)
            )
            is ViewEvent.GoToTopUpTransfer -> TopUpTransferActivity.startWithCounterparty(
                requireContext(),
                event.counterparty
            )
            is ViewEvent.ErrorOccurred -> errorHandler.handleError(requireContext(), event.throwable)
            is ViewEvent.GoToCounterpartyDelete -> findNavController().navigate(
                CounterpartyDetailsFragmentDirections.actionToCounterpartyDeleteFragment(
                    event.counterparty,
                    event.orderId
                )
            )
            is ViewEvent.GoToCounterpartyEditDomestic -> findNavController().navigate(
                CounterpartyDetailsFragmentDirections.actionToCounterpartyAddEditDomesticFragment(
                    getString(
                        event.labelRes
                    ), event.mode
                )
            )
            is ViewEvent.GoToCounterpartyEditForeign -> findNavController().navigate(
                CounterpartyDetailsFragmentDirections.actionToCounterpartyAddEditForeignFragment(
                    event.mode
                )
            )
            is ViewEvent.GoToCounterpartyEditPayer -> findNavController().navigate(
                CounterpartyDetailsFragmentDirections.actionToCounterpartyAddEditPayerFragment(
                    getString(
                        event.labelRes
                    ), event.mode
                )
            )
            is ViewEvent.GoToCounterpartyEditPrepaid -> findNavController().navigate(
                CounterpartyDetailsFragmentDirections.actionToCounterpartyAddEditPrepaidFragment(
                    getString(
                        event.labelRes
                    ), event.mode
                )
            )
            // The reload result is set before popping, so it is in place when the counterparties
            // list becomes visible again. popBackStack with inclusive false keeps
            // counterpartiesFragment on the stack and removes everything above it.
            ViewEvent.GoToCounterparties -> {
                setCounterpartiesReloadResult()
                findNavController().popBackStack(R.id.counterpartiesFragment, false)
            }
        }
    }

    private fun onRetryClick(view: View) {
        viewModel.retry()
    }

    /**
     * The avatar text size is 30 dp converted to pixels and truncated by toInt; at density 2.0
     * that is 60 px, at 1.5 it is 45 px. With a null shortName the avatar gets an empty string on
     * the grey background.
     */
    private fun bindDetails(binding: FragmentCounterpartyDetailsBinding, counterparty: Counterparty) {
        val small = 30f
        val smallPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            small,
            resources.displayMetrics
        ).toInt()
        val drawable = AvatarDrawableBuilder.create()
            .bold()
            .textSize(smallPixels)
        val formattedName = counterparty.shortName?.formatShortName()
        binding.icon.setImageDrawable(
            drawable.build(
                formattedName ?: "",
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_image_background
                )
            )
        )
        binding.name.text = counterparty.shortName
        // Only the matching section container is set visible; the others keep whatever visibility
        // the layout gives them. A null type is logged and leaves just the header, the avatar and
        // the channels.
        when (counterparty.type) {
            CounterpartyType.DOMESTIC -> bindDomestic(binding, counterparty)
            CounterpartyType.FOREIGN -> bindForeign(binding, counterparty)
            CounterpartyType.PAYER -> bindPayer(binding, counterparty)
            CounterpartyType.PREPAID -> bindPrepaid(binding, counterparty)
            else -> Timber.d("Counterparty type is null.")
        }
        // Channels and mainContainer are set for every type, including a null one.
        binding.channels.bindChannels(counterparty)
        binding.mainContainer.visibility = View.VISIBLE
    }

    /**
     * The address label and text are shown whenever the address is non-null, so an empty address
     * still shows its label. The title uses isNullOrBlank, which hides a blank title.
     */
    private fun bindDomestic(binding: FragmentCounterpartyDetailsBinding, counterparty: Counterparty) {
        binding.domesticContainer.visibility = View.VISIBLE
        binding.domesticFullName.text = counterparty.fullName ?: ""
        binding.domesticName.text = counterparty.shortName ?: ""
        // The domestic and payer sections format the account with Formatter.formatAccountNumber;
        // the foreign section uses the NRB format instead.
        binding.domesticNrb.text = Formatter.formatAccountNumber(counterparty.defaultAccount)
        binding.domesticAddress.visibility =
            if (counterparty.address != null) View.VISIBLE else View.GONE
        binding.domesticAddressLabel.visibility =
            if (counterparty.address != null) View.VISIBLE else View.GONE
        binding.domesticAddress.text = counterparty.address ?: ""
        binding.domesticTitleLabel.visibility =
            if (!counterparty.defaultTitle.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.domesticTitle.visibility =
            if (!counterparty.defaultTitle.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.domesticTitle.text = counterparty.defaultTitle ?: ""
        binding.domesticTrusted.setText(counterparty.trustStatusStringRes())
    }

    private fun bindForeign(binding: FragmentCounterpartyDetailsBinding, counterparty: Counterparty) {
        binding.foreignContainer.visibility = View.VISIBLE
        binding.foreignFullName.text = counterparty.fullName ?: ""
        binding.foreignName.text = counterparty.shortName ?: ""
        // The formatter's result may be null, so the text falls back to an empty string.
        binding.foreignNrb.text = FinanceFormat.createNrbFormat()
            .format(counterparty.defaultAccount) ?: ""
        binding.foreignAddress.visibility =
            if (!counterparty.address.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.foreignAddressLabel.visibility =
            if (!counterparty.address.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.foreignAddress.text = counterparty.address ?: ""
        binding.foreignTitleLabel.visibility =
            if (!counterparty.defaultTitle.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.foreignTitle.visibility =
            if (!counterparty.defaultTitle.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.foreignTitle.text = counterparty.defaultTitle ?: ""
        binding.foreignTrusted.setText(counterparty.trustStatusStringRes())
        // The bank details block is bound and shown only for foreign counterparties.
        binding.evneZaData.bindBank(counterparty)
        binding.evneZaData.root.visibility = View.VISIBLE
    }

    private fun bindPayer(binding: FragmentCounterpartyDetailsBinding, counterparty: Counterparty) {
        binding.payerContainer.visibility = View.VISIBLE
        binding.payerFullName.text = counterparty.fullName ?: ""
        binding.payerName.text = counterparty.shortName ?: ""
        binding.payerNipHeader.visibility =
            if (!counterparty.nip.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.payerNip.visibility =
            if (!counterparty.nip.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.payerNip.text = counterparty.nip ?: ""
        binding.payerAddress.visibility =
            if (!counterparty.address.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.payerAddressLabel.visibility =
            if (!counterparty.address.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.payerAddress.text = counterparty.address ?: ""
        // A null customerIdType shows the lack_of_something label. The id number and its header
        // are then hidden, even though the number text is still set below.
        binding.payerIdType.setText(counterparty.customerIdType?.toLabelRes() ?: R.string.lack_of_something)
        binding.payerIdNumber.visibility =
            if (counterparty.customerIdType != null) View.VISIBLE else View.GONE
        binding.payerIdNumberHeader.visibility =
            if (counterparty.customerIdType != null) View.VISIBLE else View.GONE
        binding.payerIdNumber.text = counterparty.idNumber ?: ""
        binding.payerPersonalTaxAccount.text =
            Formatter.formatAccountNumber(counterparty.defaultAccount)
    }

    /**
     * Prepaid has no address, title or account; it shows the phone number and operator name
     * instead.
     */
    private fun bindPrepaid(binding: FragmentCounterpartyDetailsBinding, counterparty: Counterparty) {
        binding.prepaidContainer.visibility = View.VISIBLE
        binding.prepaidName.text = counterparty.shortName ?: ""
        binding.prepaidNumber.text = Formatter.formatPhoneNumber(counterparty.phoneNumber)
        binding.prepaidOperator.text = counterparty.operatorName ?: ""
        // getString resolves the same resource that setText uses in the other sections.
        binding.prepaidTrusted.text = getString(counterparty.trustStatusStringRes())
    }

    /**
     * Returns early while a provider exists, so later Success states keep the first menu even if
     * type or bim changes. A null type installs no menu at all.
     */
    private fun showMenu(counterparty: Counterparty) {
        if (menuProvider != null) {
            return
        }
        removeMenu()
        counterparty.type?.let {
            createMenuProvider(it, counterparty.bim)?.let { menuProvider ->
                menuHost.addMenuProvider(menuProvider)
                this.menuProvider = menuProvider
            }
        }
    }

    /**
     * Always builds a provider; bim becomes the flag that controls the transfer item's visibility.
     */
    private fun createMenuProvider(
        type: CounterpartyType,
        bim: Boolean
    ): MenuProvider? = CounterpartyMenuProvider(
        type,
        bim,
        this
    )

    private fun removeMenu() {
        menuProvider?.let { menuHost.removeMenuProvider(it) }
        menuProvider = null
    }

    /**
     * Holds the fragment so that item taps can reach its private viewModel; as a nested class it
     * can access that member.
     */
    internal class CounterpartyMenuProvider(
        private val type: CounterpartyType,
        private val transferEnabled: Boolean,
        private val fragment: CounterpartyDetailsFragment
    ) : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Clearing removes every item already in the menu passed in, including any added
            // earlier by the activity, before this type's resource is inflated.
            menu.clear()
            // The when has no else because it covers all four values; showMenu only creates a
            // provider for a non-null type.
            val menuRes = when (type) {
                CounterpartyType.DOMESTIC -> R.menu.menu_counterparty_domestic_details
                CounterpartyType.FOREIGN -> R.menu.menu_counterparty_foreign_details
                CounterpartyType.PAYER -> R.menu.menu_counterparty_payer_details
                CounterpartyType.PREPAID -> R.menu.menu_counterparty_prepaid_details
            }
            menuInflater.inflate(menuRes, menu)
            setItemVisibility(menu)
        }

        /**
         * Any id not listed returns false, leaving the item for other handlers; every listed id
         * returns true after its view model call.
         */
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.delete -> fragment.viewModel.onDeleteClick()
                R.id.edit -> fragment.viewModel.onEditClick()
                R.id.normalTransfer -> fragment.viewModel.onDomesticTransferClick()
                R.id.sepaTransfer -> fragment.viewModel.onSepaTransferClick()
                R.id.topUpTransfer -> fragment.viewModel.onTopUpTransferClick()
                R.id.usTransfer -> fragment.viewModel.onUsTransferClick()
                R.id.zusTransfer -> fragment.viewModel.onZusTransferClick()
                else -> return false
            }
            return true
        }

        // The transfer action matching the counterparty type is shown only when enabled
        private fun setItemVisibility(menu: Menu) {
            // Uses the same type-to-action pairing as onCreateMenu's resource choice. findItem may
            // return null when the inflated menu lacks that id, and then nothing changes.
            val transferId = when (type) {
                CounterpartyType.DOMESTIC -> R.id.normalTransfer
                CounterpartyType.FOREIGN -> R.id.sepaTransfer
                CounterpartyType.PAYER -> R.id.usTransfer
                CounterpartyType.PREPAID -> R.id.topUpTransfer
            }
            menu.findItem(transferId)?.let { it.isVisible = transferEnabled }
            // The ZUS item depends only on the global ModuleAccess.zusInactive flag, not on type
            // or bim, and the flag is read each time the menu is created.
            menu.findItem(R.id.zusTransfer)?.let { it.isVisible = !ModuleAccess.zusInactive }
        }
    }
}
