/*
 * Applies one DashboardViewModel.ViewState to the dashboard layout. bind is the single entry
 * point: it hands parts of the state to private helpers, which turn flags into VISIBLE or GONE on
 * their sections and give list data to the three adapters passed in at construction. Every call
 * sets every section's visibility again, so a new state replaces the previous one. The events and
 * marketing-offer helpers are the exception: they can skip a content update, and then the view
 * keeps what it last showed.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard

import android.view.View
import com.melsavia.bankpocztowy.network.pojo.notification.MarketingOffer
import com.melsavia.bankpocztowy.network.pojo.response.EventListResultData
import com.squareup.picasso.Picasso
import app.binding.DashboardBinding
import app.dashboard2.DashboardAccountData
import dashboard.products.ProductsAdapter

class DashboardViewBinder(
    private val accountAdapter: AccountAdapter,
    private val historyAdapter: HistoryAdapter,
    private val productsAdapter: ProductsAdapter
) {
    fun bind(binding: DashboardBinding, viewState: DashboardViewModel.ViewState, picasso: Picasso) {
        // The accounts and history tabs are shown only while there is at least one account,
        // whatever the history state is.
        bindAccountsHistoryTabs(binding, viewState.accounts.isNotEmpty())
        bindAccounts(binding, viewState.accounts)
        bindTransferButtons(binding, viewState.transferButtonsState)
        bindShortcuts(binding, viewState.shortcutsState)
        bindHistory(binding, viewState)
        bindProducts(binding, viewState.products)
        bindEvents(
            binding,
            viewState.events,
            viewState.isEventsErrorVisible,
            viewState.isEventsProgressVisible
        )
        bindMarketingOffer(
            binding,
            viewState.marketingOfferModel,
            viewState.isMarketingOfferVisible,
            picasso
        )
        bindMainState(
            binding,
            viewState.isMainErrorVisible,
            viewState.isMainProgressVisible
        )
        bindLoan(binding, viewState.isLoanVisible)
    }

    private fun bindLoan(binding: DashboardBinding, visible: Boolean) = with(binding) {
        this.getLoanView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun bindMainState(
        binding: DashboardBinding,
        error: Boolean,
        progress: Boolean
    ) = with(binding) {
        mainErrorContainer.visibility = if (error) View.VISIBLE else View.GONE
        mainProgressBarContainer.visibility = if (progress) View.VISIBLE else View.GONE
    }

    private fun bindMarketingOffer(
        binding: DashboardBinding,
        offer: MarketingOffer?,
        visible: Boolean,
        picasso: Picasso
    ) = with(binding) {
        // Visibility is set first. The offer is pushed only when the view is visible and the offer
        // is non-null, so a hidden view or a null offer leaves the previously set offer in place.
        marketingOfferView.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible && offer != null)
            marketingOfferView.setOffer(offer, picasso)
    }

    private fun bindProducts(binding: DashboardBinding, products: List<com.melsavia.bankpocztowy.ui.fragment.dashboard.domain.data.products.DashboardProductData>) = with(binding) {
        // An empty list hides the header, but the list is still submitted so the adapter clears
        // its rows.
        this.products.productsHeader.visibility =
            if (products.isNotEmpty()) View.VISIBLE else View.GONE
        productsAdapter.submitList(products)
    }

    private fun bindEvents(
        binding: DashboardBinding,
        data: EventListResultData?,
        error: Boolean,
        progress: Boolean
    ) = with(binding) {
        // Calendar data is set only when both the result and its months are non-null; otherwise
        // the calendar keeps its earlier data, while the error and loading flags below are still
        // applied.
        data?.let { nnData ->
            nnData.months?.let {
                dashboardCalendarView.setData(nnData)
            }
        }
        dashboardCalendarView.setError(error)
        dashboardCalendarView.setLoading(progress)
    }

    private fun bindHistory(
        binding: DashboardBinding,
        viewState: DashboardViewModel.ViewState
    ) {
        with(binding) {
            // Loading containers are switched once the new list has been committed
            historyAdapter.submitList(viewState.history) {
                bindHistoryVisibility(this, viewState)
            }
            // The error and empty containers are set right away in this call rather than in the
            // commit callback, so they do not wait for the diff to finish.
            history.errorContainer.visibility =
                if (viewState.isHistoryErrorVisible) View.VISIBLE else View.GONE
            history.emptyContainer.visibility =
                if (viewState.isHistoryEmptyVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Runs from the submitList commit callback using the viewState captured by that bindHistory
     * call; both flags come straight from that state, with no check of the list itself.
     */
    private fun bindHistoryVisibility(
        binding: DashboardBinding,
        viewState: DashboardViewModel.ViewState
    ) = with(binding) {
        history.historyProgressContainer.visibility =
            if (viewState.isHistoryLoadingVisible) View.VISIBLE else View.GONE
        history.loadedHistoryContainer.visibility =
            if (viewState.isLoadedHistoryVisible) View.VISIBLE else View.GONE
    }

    private fun bindShortcuts(
        binding: DashboardBinding,
        shortcutsState: DashboardViewModel.ShortcutsViewState
    ) = with(binding) {
        // The shortcuts root and each shortcut container are set separately, so each shortcut flag
        // still sets its own container even while the whole row is hidden.
        shortcuts.root.visibility =
            if (shortcutsState.visible) View.VISIBLE else View.GONE
        shortcuts.blikContainer.visibility =
            if (shortcutsState.blikVisible) View.VISIBLE else View.GONE
        shortcuts.savingsContainer.visibility =
            if (shortcutsState.savingsVisible) View.VISIBLE else View.GONE
        shortcuts.topUpContainer.visibility =
            if (shortcutsState.topUpVisible) View.VISIBLE else View.GONE
        shortcuts.scanAndPayContainer.visibility =
            if (shortcutsState.scanAndPayVisible) View.VISIBLE else View.GONE

    }

    private fun bindTransferButtons(
        binding: DashboardBinding,
        transferButtonsState: DashboardViewModel.TransferButtonsViewState
    ) = with(binding) {
        transferButtons.visibility =
            if (transferButtonsState.visible) View.VISIBLE else View.GONE
        p2pTransferButton.visibility =
            if (transferButtonsState.p2pTransferVisible) View.VISIBLE else View.GONE
        makeTransferButton.visibility =
            if (transferButtonsState.newTransferVisible) View.VISIBLE else View.GONE
    }

    private fun bindAccountsHistoryTabs(binding: DashboardBinding, visible: Boolean) =
        with(binding) {
            accounts.root.visibility = if (visible) View.VISIBLE else View.GONE
            history.root.visibility = if (visible) View.VISIBLE else View.GONE
        }

    private fun bindAccounts(
        binding: DashboardBinding,
        accounts: List<DashboardAccountData>
    ): Unit =
        with(binding) {
            // The accounts progress container is hidden on every bind whatever the list holds.
            // Exactly one of the no-accounts and account containers is visible: an empty list
            // shows noAccountsContainer and hides accountContainer.
            accountAdapter.submitList(accounts)
            this.accounts.accountsProgressContainer.visibility = View.GONE

            this.accounts.noAccountsContainer.visibility =
                if (accounts.isEmpty()) View.VISIBLE else View.GONE
            this.accounts.accountContainer.visibility =
                if (accounts.isNotEmpty()) View.VISIBLE else View.GONE
        }

}
