/*
 * Shows one payment order, chosen by its id from the navigation arguments, and lets the user pick
 * an action on it from a menu that depends on the order's status. After the view is created it
 * wires the retry button, observes the view model's state and events, and listens for the action
 * screen's result. A Success state fills the fields and swaps in a fresh menu provider built from
 * that order, while Loading and Failure only toggle containers. Menu clicks go to the view model,
 * which answers with an event that navigates to the action screen; the one provider held in
 * menuProvider is removed on each rebind and when the view is destroyed.
 */
package com.melsavia.bankpocztowy.direct.details

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.TransferDetailsBinding as FragmentPaymentOrderDetailsBinding
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrder
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrderActionType
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrderStatus
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.utils.Formatter
import messages.getStringResWithArgs
import messages.showSnackbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R
import timber.log.Timber
import com.melsavia.bankpocztowy.direct.details.PaymentOrderDetailsViewModel.ViewEvent
import com.melsavia.bankpocztowy.direct.details.PaymentOrderDetailsViewModel.ViewState
import kotlin.LazyThreadSafetyMode

class PaymentOrderDetailsFragment : BaseFragmentKt(R.layout.fragment_payment_order_details) {

    private val navArgs by navArgs<PaymentOrderDetailsFragmentArgs>()

    /**
     * The order id is read from navArgs only when viewModel is first used, which happens in
     * onViewCreated, so the arguments must carry paymentOrderId by then.
     */
    private val viewModel by viewModel<PaymentOrderDetailsViewModel> { parametersOf(navArgs.paymentOrderId) }

    /**
     * The hosting activity is looked up on first use; LazyThreadSafetyMode.NONE does no locking,
     * so this is meant to be touched only from the main thread.
     */
    private val menuHost: MenuHost by lazy(LazyThreadSafetyMode.NONE, ::requireActivity)
    /**
     * Tracks the provider currently added to the activity so it can be removed before a new one is
     * added; null means none is attached.
     */
    private var menuProvider: MenuProvider? = null

    private val binding by FragmentViewBindingProperty(FragmentPaymentOrderDetailsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setupErrorLayout()
        viewModel.observeData()
        registerActionResultListener()
    }

    // Result of the action screen: show its message, reload the order and pass a result on
    private fun registerActionResultListener() {
        // Listening on parentFragmentManager with viewLifecycleOwner means the action screen must
        // post its result to the same manager, and the listener goes away with this view.
        parentFragmentManager.setFragmentResultListener("ACTION_RESULT_KEY", viewLifecycleOwner) { _, bundle ->
            requireContext().showSnackbar(bundle.getStringResWithArgs("ACTION_MESSAGE_KEY"), binding.root)
            viewModel.loadPaymentOrder()
            // The empty bundle carries no data; it only tells whoever listens on that key that the
            // order changed.
            setFragmentResult("DETAILS_RESULT_KEY", Bundle())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The provider lives on the activity, which outlives this view, so without this its items
        // would keep calling the view model after the view is gone.
        detachMenuProvider()
    }

    private fun FragmentPaymentOrderDetailsBinding.setupErrorLayout() {
        errorLayout.apply {
            dataErrorText.setText(R.string.error_unknown_error)
            // Reloading emits new states, and renderState then hides the error container again.
            retryButton.setOnClickListener { viewModel.loadPaymentOrder() }
        }
    }

    private fun PaymentOrderDetailsViewModel.observeData() {
        viewState.observe(viewLifecycleOwner) { state -> binding.renderState(state) }
        viewEvent.observe(viewLifecycleOwner, this@PaymentOrderDetailsFragment::onViewEvent)
    }

    private fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.GoToPaymentOrderAction -> findNavController().navigate(
                PaymentOrderDetailsFragmentDirections.actionToPaymentOrderAction(
                    event.paymentOrder,
                    event.actionType
                )
            )
        }
    }

    private fun FragmentPaymentOrderDetailsBinding.renderState(state: ViewState) {
        // Each container is visible only for its matching state, so a Loading, Failure or Success
        // state shows exactly one of them.
        loadingLayout.progressContainer.visibility = if (state is ViewState.Loading) VISIBLE else GONE
        errorLayout.container.visibility = if (state is ViewState.Failure) VISIBLE else GONE
        detailsScrollView.visibility = if (state is ViewState.Success) VISIBLE else GONE
        if (state is ViewState.Success) {
            bindOrderDetails(state.paymentOrder)
        }
    }

    private fun FragmentPaymentOrderDetailsBinding.bindOrderDetails(order: PaymentOrder) {
        // Every Success render replaces the provider, so reloads after an action leave one menu
        // that matches the latest status instead of stacking menus.
        detachMenuProvider()
        menuProvider = createMenuProvider(order).also(menuHost::addMenuProvider)
        receiverName.text = order.creditorData
        receiverNip.text = getString(R.string.payment_order_nip, order.creditorNip)
        accountName.text = order.debtorAccountName ?: ""
        accountNrb.text = Formatter.formatAccountNumber(order.debtorAccount)
        startDate.text = Formatter.formatDateStyleI(order.startDate)
        // Label and value are hidden or shown together, and both branches set visibility because
        // the same views are rebound on every reload.
        if (order.endDate == null) {
            endDateLabel.visibility = GONE
            endDate.visibility = GONE
        } else {
            endDateLabel.visibility = VISIBLE
            endDate.visibility = VISIBLE
            endDate.text = Formatter.formatDateStyleI(order.endDate)
        }
        typeId.text = Formatter.emptyIfBlank(order.paymentId)
        // Other statuses only log, leaving the state text as it was.
        when (order.status) {
            PaymentOrderStatus.ACTIVE -> state.text = getString(R.string.payment_order_status_active)
            PaymentOrderStatus.SUSPENDED -> state.text = getString(R.string.payment_order_status_suspended)
            else -> Timber.d("Unsupported payment order status: %s", order.status)
        }
    }

    private fun createMenuProvider(order: PaymentOrder) =
        object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing first keeps only this order's items when the menu is rebuilt.
                menu.clear()
                menuInflater.inflate(
                    when (order.status) {
                        PaymentOrderStatus.ACTIVE -> R.menu.menu_payment_order_active_details
                        PaymentOrderStatus.SUSPENDED -> R.menu.menu_payment_order_suspended_details
                        else -> {
                            Timber.d("Unsupported payment order status: %s", order.status)
                            // Returning here leaves the menu empty for statuses that have no menu
                            // resource.
                            return
                        }
                    },
                    menu,
                )
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning true marks the item handled; false lets other menu providers or the
                // activity handle it.
                return when (menuItem.itemId) {
                    R.id.cancel -> {
                        viewModel.onActionClick(PaymentOrderActionType.CANCEL)
                        true
                    }

                    R.id.suspend -> {
                        viewModel.onActionClick(PaymentOrderActionType.SUSPEND)
                        true
                    }

                    R.id.activate -> {
                        viewModel.onActionClick(PaymentOrderActionType.ACTIVATE)
                        true
                    }

                    else -> false
                }
            }
        }

    private fun detachMenuProvider() {
        menuProvider?.let(menuHost::removeMenuProvider)
        menuProvider = null
    }
}
