/*
 * Shows the details of a history entry in Compose and turns view-model events into navigation and
 * activity launches. The view model is built from the navigation arguments. The fragment reads its
 * state to switch the loading indicator and to decide whether the toolbar menu is registered, and
 * it forwards retry, copy and repeat actions back to it. Menu taps go the other way: they call the
 * view model, which emits events that are observed here and routed to the matching screen. The
 * menu provider must be added to and removed from the hosting activity as one single instance.
 */
package com.melsavia.bankpocztowy.history.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.counterparty.CounterpartiesActivity
import com.melsavia.bankpocztowy.history.details.view.HistoryDetailsContent
import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransferActivity
import com.melsavia.bankpocztowy.transfers.topup.TopUpTransferActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.SepaTransferActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyNewActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferInternalActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.UsTransferActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.ZusTransferActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class HistoryDetailsFragment : BaseFragmentKt() {

    /**
     * The Koin viewModel delegate is lazy, so navArgs, declared below, is read only on first
     * access, once the fragment has its arguments; both values are passed in as construction
     * parameters.
     */
    private val viewModel: HistoryDetailsViewModel by viewModel { parametersOf(navArgs.data, navArgs.openedBy) }
    private val navArgs: HistoryDetailsFragmentArgs by navArgs()
    /**
     * The host is the activity, which outlives this fragment's view, so the registration has to be
     * undone explicitly.
     */
    private val menuHost: MenuHost by lazy { requireActivity() }
    /**
     * Lazy so that the same provider instance is both added and removed; removal matches by
     * instance, so a new object would leave the old one registered.
     */
    private val menuProvider: MenuProvider by lazy {
        object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing first stops items from an earlier inflation from piling up; when
                // menuState is not a MenuAction, the menu stays empty.
                menu.clear()
                (viewModel.menuState as? MenuAction)?.let {
                    menuInflater.inflate(it.menuRes, menu)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.againItem -> {
                        viewModel.onMakeAgainClick()
                    }

                    R.id.confirmationItem -> {
                        viewModel.navigateToConfirmation()
                    }

                    R.id.saveReceiverItem -> {
                        viewModel.saveReceiver()
                    }

                    else -> {
                        // Returning false lets other providers or the activity handle items that
                        // this fragment does not own.
                        return false
                    }
                }
                return true
            }
        }
    }

    private fun addMenuProvider() {
        menuHost.addMenuProvider(menuProvider)
    }

    private fun removeMenuProvider() {
        menuHost.removeMenuProvider(menuProvider)
    }

    private fun observeEvents() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed, and
        // a recreated view registers a fresh one without duplicates.
        viewModel.event.observe(viewLifecycleOwner) { event ->
            onEvent(event)
        }
    }

    private fun onEvent(event: ViewEvent) {
        // Each listed branch starts a new screen; an event type that is not listed here is
        // ignored.
        when (event) {
            is OpenCounterpartyEvent ->
                CounterpartiesActivity.startAddDomestic(requireContext(), event.counterparty)

            is EditCounterpartyEvent ->
                CounterpartiesActivity.startAddForeign(requireContext(), event.counterparty)

            is AddCounterpartyEvent ->
                CounterpartiesActivity.startAddPrepaid(requireContext(), event.counterparty)

            is OpenOperationEvent -> {
                findNavController().navigate(
                    HistoryDetailsFragmentDirections
                        .actionToHistoryOperationConfirmation(event.operationId)
                )
            }

            // Matched by equality with the singleton rather than by type check.
            HeaderItem.INSTANCE -> {
                P2pTransferActivity.start(requireContext())
            }

            is com.melsavia.bankpocztowy.history.details.GoToSepaTransfer -> {
                // The extras use string-literal keys, so the receiving screen has to read the same
                // names for the data to arrive.
                Intent(requireContext(), SepaTransferActivity::class.java)
                    .putExtra("TRANSFER_DATA", event.transmitHelper)
                    .putExtra("COUNTERPARTY", event.counterparty)
                    .let { startActivity(it) }
            }

            is TopUpTransferEvent ->
                TopUpTransferActivity.startWithTransferData(requireContext(), event.transferData)

            is DomesticTransferEvent ->
                startActivity(
                    Intent(requireContext(), TransferDomesticCounterpartyNewActivity::class.java)
                        .putExtra("TRANSFER_DATA", event.transmitHelper)
                )

            is InternalTransferEvent ->
                startActivity(
                    Intent(requireContext(), TransferInternalActivity::class.java)
                        .putExtra("TRANSFER_DATA", event.transmitHelper)
                )

            is UsTransferEvent ->
                startActivity(
                    Intent(requireContext(), UsTransferActivity::class.java)
                        .putExtra("TRANSFER_DATA", event.transmitHelper)
                )

            is ZusTransferEvent ->
                startActivity(
                    Intent(requireContext(), ZusTransferActivity::class.java)
                        .putExtra("TRANSFER_DATA", event.transmitHelper)
                )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        // Disposes the composition when the view tree's lifecycle, here the fragment's view
        // lifecycle, is destroyed, rather than when the window detaches.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            // Keyed on the state, so this block runs again each time the state value changes and
            // keeps the loading indicator and the menu in step with it.
            LaunchedEffect(viewModel.state) {
                // The loading indicator shows only while the state equals SpacerItem.INSTANCE.
                setLoading(viewModel.state == SpacerItem.INSTANCE)
                // Removing before adding keeps at most one registration of the provider; the menu
                // is offered only in ReadyState, and adding it again makes onCreateMenu read the
                // current menuState.
                removeMenuProvider()
                if (viewModel.state is ReadyState) {
                    addMenuProvider()
                }
            }
            HistoryDetailsContent(
                state = viewModel.state,
                onRetry = { viewModel.loadData() },
                onNrbCopy = { nrb, context -> viewModel.copyAccountNumber(nrb, context) },
                onMakeAgainClick = { viewModel.onMakeAgainClick() },
            )
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters from the activity, because otherwise the provider would stay attached to the
        // activity's menu and keep calling the view model after the view is gone.
        removeMenuProvider()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation starts here, once viewLifecycleOwner exists for this view.
        observeEvents()
    }
}
