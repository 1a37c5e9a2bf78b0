/*
 * Shows one standing order, loaded by a view model created with the product id and standing order
 * id from the navigation arguments. Each view state picks which of the progress, error and main
 * containers is shown, and a success state fills the fields and puts an activity menu in place
 * whose items follow the order's permission flags. Menu choices call the view model, which sends
 * back view events that this fragment turns into navigation to the activate, delete or suspend
 * screens. When one of those screens posts an action result, the message is shown, the order is
 * reloaded and a result is passed on to the previous screen.
 */
package com.melsavia.bankpocztowy.planned.standing.details

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.TransferDetailsBinding3 as FragmentStandingOrderDetailsBinding
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.amount.formatAmountText
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrder
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrderStatus
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrderSuspendMode
import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.planned.standing.details.StandingOrderDetailsViewModel.ViewEvent
import com.melsavia.bankpocztowy.planned.standing.details.StandingOrderDetailsViewModel.ViewState
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import messages.getStringResWithArgs
import messages.showMessage
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class StandingOrderDetailsFragment :
    BaseFragmentKt(R.layout.fragment_standing_order_details) {

    private val binding by FragmentViewBindingProperty(FragmentStandingOrderDetailsBinding::bind)
    /**
     * The parameter lambda reads args only when the view model is first used in onViewCreated, so
     * args being declared below it does not matter.
     */
    private val viewModel by viewModel<StandingOrderDetailsViewModel> { parametersOf(args.productId, args.standingOrderId) }
    private val args by navArgs<StandingOrderDetailsFragmentArgs>()

    /**
     * Lazy, so requireActivity is not called before the fragment is attached; no thread-safety
     * mode is used because it is only read from fragment callbacks.
     */
    private val menuHost: MenuHost by lazy(LazyThreadSafetyMode.NONE) { requireActivity() }
    /**
     * Holds the one provider this fragment has added to the activity, or null when none is
     * installed, so it can be removed before a new one is added.
     */
    private var menuProvider: MenuProvider? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the menu built for this view so its items, which capture the order and view
        // model, do not stay in the activity after the view is gone.
        clearMenuProvider()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupErrorView(binding)
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            bindViewState(binding, state)
        }
        // Events are observed for the view's lifetime only, so navigation is never attempted while
        // there is no view.
        viewModel.viewEvent.addObserver(viewLifecycleOwner, Observer(::onViewEvent))
        // Registered with the view lifecycle owner, so a recreated view registers a fresh listener
        // and none fires after the view is destroyed.
        observeActionResult()
    }

    // Shows the result message of an action, reloads the order and notifies the previous screen.
    private fun observeActionResult() =
        parentFragmentManager.setFragmentResultListener("ACTION_RESULT_KEY", viewLifecycleOwner) { _, bundle ->
            showMessage(
                requireContext(),
                getStringResWithArgs(bundle, "ACTION_MESSAGE_KEY"),
                binding.root
            )
            // Reloading makes the status, fields and menu flags reflect the action that just
            // finished.
            viewModel.loadData()
            // An empty bundle is sent, so the key alone tells the previous screen that something
            // changed.
            setFragmentResult("DETAILS_RESULT_KEY", Bundle())
        }

    private fun setupErrorView(binding: FragmentStandingOrderDetailsBinding) {
        binding.errorLayout.dataErrorText.setText(R.string.error_unknown_error)
        // Retry reloads through the view model, which moves the state back through loading.
        binding.errorLayout.retryButton.setOnClickListener { viewModel.loadData() }
    }

    private fun createMenuProvider(order: StandingOrder): MenuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Clearing first keeps repeated onCreateMenu calls from adding the items twice.
            menu.clear()
            menuInflater.inflate(R.menu.menu_standing_order_details, menu)
            // A null permission flag counts as false, so that item stays hidden.
            menu.findItem(R.id.suspend).isVisible = order.canCreateSuspension ?: false
            menu.findItem(R.id.activate).isVisible = order.canDeleteSuspension ?: false
            menu.findItem(R.id.modify_suspension).isVisible = order.canModifySuspension ?: false
            menu.findItem(R.id.delete).isVisible = order.deletable ?: false
        }

        // Returning false for other ids lets the menu host pass the item to other handlers.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.activate -> {
                    viewModel.goToActivate()
                    true
                }
                R.id.delete -> {
                    viewModel.goToDelete()
                    true
                }
                R.id.modify_suspension -> {
                    viewModel.goToSuspend(StandingOrderSuspendMode.MODIFY)
                    true
                }
                R.id.suspend -> {
                    viewModel.goToSuspend(StandingOrderSuspendMode.CREATE)
                    true
                }
                else -> false
            }
        }
    }

    private fun clearMenuProvider() {
        menuProvider?.let(menuHost::removeMenuProvider)
        menuProvider = null
    }

    private fun bindOrder(binding: FragmentStandingOrderDetailsBinding, order: StandingOrder, dictionary: Map<String, DictElement>) {
        // Each success state, including one after a reload, swaps in a new provider so the menu
        // matches the latest flags of the order.
        clearMenuProvider()
        menuProvider = createMenuProvider(order).also(menuHost::addMenuProvider)

        binding.beneficiary.text = order.beneficiary.orEmpty()
        binding.beneficiaryAccount.text = Formatter.formatAccountNumber(order.beneficiaryAccount)
        // The address row is hidden when the address is null, empty or only whitespace.
        binding.beneficiaryAddress.visibility =
            if (order.beneficiaryAddress.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.beneficiaryAddress.text = order.beneficiaryAddress.orEmpty()
        binding.accountName.text = order.principalAccountName.orEmpty()
        binding.accountNrb.text = Formatter.formatAccountNumber(order.principalAccount)
        // Any status other than active, including null, is shown as suspended.
        binding.state.text = getString(
            when (order.status) {
                StandingOrderStatus.ACTIVE_STANDING_ORDER -> R.string.standing_order_details_status_active
                else -> R.string.standing_order_details_status_suspended
            }
        )
        binding.amount.text = order.amount?.let {
            it.formatAmountText()
        }.orEmpty()
        binding.title.text = order.title.orEmpty()
        binding.nearDate.text = DateFormatter.formatDMY(order.nextRealizationDate)
        binding.startDate.text = DateFormatter.formatDMY(order.registrationDate)
        // A missing end date shows the "not defined" text instead of a date.
        binding.endDate.text = order.endDate?.let(DateFormatter::formatDMY)
            ?: getString(R.string.standing_order_details_end_date_not_defined)
        // The enum constant's name is the dictionary key; an unknown key or a null option leaves
        // the field empty.
        binding.whenFreeDay.text = order.freeDayOption?.let {
            dictionary[it.name]?.value
        }.orEmpty()
        // Runs only when the order has split-payment data; in that case the title row is hidden
        // and the split-payment rows are shown.
        order.splitPayment?.run {
            binding.incVatLabel.visibility = if (taxAmount != null) View.VISIBLE else View.GONE
            binding.incVatValue.visibility = if (taxAmount != null) View.VISIBLE else View.GONE
            taxAmount?.let {
                // The tax amount is always formatted with the currency code "PLN", whatever
                // currency the order itself uses.
                binding.incVatValue.text = Amount(it, "PLN").formatAmountText()
            }

            binding.isSplitPaymentLabel.visibility = View.VISIBLE
            binding.isSplitPaymentValue.visibility = View.VISIBLE
            binding.isSplitPaymentValue.setText(R.string.common_yes)
            binding.title.visibility = View.GONE
            binding.titleLabel.visibility = View.GONE

            // Each optional split-payment row, label and value together, is hidden when its text
            // is null or blank.
            binding.invoiceNumberLabel.visibility = if (invoiceIdentifier.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.invoiceNumberValue.visibility = if (invoiceIdentifier.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.invoiceNumberValue.text = invoiceIdentifier.orEmpty()

            binding.taxpayerIdentityLabel.visibility = if (taxpayerIdentity.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.taxpayerIdentityValue.visibility = if (taxpayerIdentity.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.taxpayerIdentityValue.text = taxpayerIdentity.orEmpty()

            binding.additionalInfoLabel.visibility = if (additionalInfo.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.additionalInfoValue.visibility = if (additionalInfo.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.additionalInfoValue.text = additionalInfo.orEmpty()
        }
    }

    /**
     * Each of the three containers is visible only for its own state, so loading, error and
     * success never show together.
     */
    private fun bindViewState(binding: FragmentStandingOrderDetailsBinding, state: ViewState) {
        binding.progressLayout.progressContainer.visibility =
            if (state is ViewState.Loading) View.VISIBLE else View.GONE
        binding.errorLayout.container.visibility =
            if (state is ViewState.Error) View.VISIBLE else View.GONE
        binding.mainContainer.visibility =
            if (state is ViewState.Success) View.VISIBLE else View.GONE
        if (state is ViewState.Success) {
            bindOrder(binding, state.standingOrder, state.dictionary)
        } else {
            // Loading and error states take the menu away, so no action can start while no order
            // is shown.
            clearMenuProvider()
        }
    }

    /**
     * Each event carries the order to pass as a navigation argument to the target screen.
     */
    private fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.GoToActivate -> {
                findNavController().navigate(
                    StandingOrderDetailsFragmentDirections.toActivateFragment(
                        standingOrder = event.standingOrder,
                    )
                )
            }
            is ViewEvent.GoToDelete -> {
                findNavController().navigate(
                    StandingOrderDetailsFragmentDirections.toDeleteFragment(event.standingOrder)
                )
            }
            is ViewEvent.GoToSuspend -> {
                // The mode is CREATE or MODIFY, set by the menu item the user chose.
                findNavController().navigate(
                    StandingOrderDetailsFragmentDirections.toSuspendFragment(
                        standingOrder = event.standingOrder,
                        mode = event.mode
                    )
                )
            }
        }
    }
}
