/*
 * Shows a loan's repayment history as a paged list, with a loan header, an empty-history
 * placeholder, a load-state footer, and search and filter items in the activity's menu. The view
 * model is built with the loan from the navigation arguments and drives the screen through three
 * LiveData streams. View states toggle visibility and rearrange the child adapters inside one
 * ConcatAdapter, paging data goes to the list adapter, and one-off events trigger a refresh, a
 * scroll or navigation. User input flows back to the view model: search submits, search expand and
 * collapse, filter taps, results from the filter screen, retry taps and paging load-state changes.
 * The menu item references are kept so later view states can update them, and they are dropped in
 * onDestroyView.
 */
package com.melsavia.bankpocztowy.loan.history

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.RepaymentHistoryBinding as FragmentLoanRepaymentHistoryBinding
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.extensions.clearSearchListener
import com.melsavia.bankpocztowy.extensions.setupSearchView
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.loan.history.LoanRepaymentHistoryViewModel.ViewEvent
import com.melsavia.bankpocztowy.loan.history.LoanRepaymentHistoryViewModel.ViewState
import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider
import com.melsavia.bankpocztowy.widget.LoadStateFooterAdapter
import com.squareup.picasso.Picasso
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class LoanRepaymentHistoryFragment : BaseFragmentKt(R.layout.fragment_loan_repayment_history) {

    private val binding by FragmentViewBindingProperty(FragmentLoanRepaymentHistoryBinding::bind)

    private var searchMenuItem: MenuItem? = null
    private var filterMenuItem: MenuItem? = null

    private val navArgs: LoanRepaymentHistoryFragmentArgs by navArgs()
    /**
     * The loan from the navigation arguments is handed to the view model's construction as a Koin
     * parameter.
     */
    private val viewModel: LoanRepaymentHistoryViewModel by viewModel { parametersOf(navArgs.loan) }
    private val picasso: Picasso by inject()
    private val baseUrlProvider: BaseUrlProvider by inject()

    private val repaymentHistoryAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Item clicks go to the view model, which answers with a GoToRepaymentHistoryDetails event
        // rather than navigating directly.
        OperationHistoryAdapter(
            picasso = picasso,
            baseUrl = baseUrlProvider.baseUrl,
            itemClicked = viewModel::openRepaymentDetails
        )
    }

    private val repaymentHistoryHeaderAdapter by lazy(LazyThreadSafetyMode.NONE) {
        LoanHeaderAdapter(navArgs.loan)
    }

    private val repaymentHistoryEmptyAdapter by lazy(LazyThreadSafetyMode.NONE) {
        EmptyHistoryAdapter()
    }

    /**
     * withLoadStateFooter returns a ConcatAdapter of the list plus a footer whose retry calls the
     * list adapter's retry. applyViewState adds and removes this combined adapter, not the bare
     * list adapter.
     */
    private val repaymentHistoryAdapterWithLoadStateFooter by lazy(LazyThreadSafetyMode.NONE) {
        repaymentHistoryAdapter.withLoadStateFooter(
            footer = LoadStateFooterAdapter(repaymentHistoryAdapter::retry)
        )
    }

    /**
     * Starts empty, and applyViewState decides which child adapters it holds.
     */
    private val repaymentHistoryConcatAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ConcatAdapter()
    }

    /**
     * Held in a property so the same instance can be unregistered in onDestroyView. The current
     * item count goes along with each state so the view model can tell an empty result from a
     * loaded one.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { state ->
        viewModel.onLoadStateChanged(state, repaymentHistoryAdapter.itemCount)
    }

    /**
     * The menu belongs to the activity, so the provider must be removed when this view is
     * destroyed or it would keep acting on a dead view.
     */
    private val menuHost: MenuHost by lazy(LazyThreadSafetyMode.NONE) { requireActivity() }
    private val menuProvider by lazy(LazyThreadSafetyMode.NONE) { MenuProviderImpl() }
    private val onQueryTextListener by lazy(LazyThreadSafetyMode.NONE) { QueryTextListenerImpl() }
    private val onActionExpandListener by lazy(LazyThreadSafetyMode.NONE) { ActionExpandListenerImpl() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setupErrorLayout()
        // Registers the load-state listener and attaches the ConcatAdapter before the observers
        // start, so the first view state already has an attached adapter to fill.
        binding.setupRepaymentHistoryList()
        menuHost.addMenuProvider(menuProvider)
        viewModel.observe()
        registerFilterResultListener()
    }

    override fun onDestroyView() {
        // Listeners are detached before the item references are nulled, so the cleared items no
        // longer call back into this fragment.
        searchMenuItem?.clearSearchListener()
        menuHost.removeMenuProvider(menuProvider)
        repaymentHistoryAdapter.removeLoadStateListener(loadStateListener)
        searchMenuItem = null
        filterMenuItem = null
        super.onDestroyView()
    }

    private fun FragmentLoanRepaymentHistoryBinding.setupErrorLayout() {
        errorLayout.errorMessage.setText(R.string.error_unknown_error)
        errorLayout.retryButton.setOnClickListener {
            viewModel.loadData()
        }
    }

    private fun registerFilterResultListener() {
        // The filter screen posts its result on the parent fragment manager under this key. Tying
        // the listener to the view lifecycle drops it together with the view.
        parentFragmentManager.setFragmentResultListener(
            "FILTER_RESULT_KEY",
            viewLifecycleOwner
        ) { _, data ->
            viewModel.onFilterChanged(parseFilterData(data))
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException if the bundle has no HistoryFilterData under
     * "RANGE_TYPE_KEY". API 33 and later use the typed getParcelable overload, and older versions
     * use the deprecated untyped one.
     */
    private fun parseFilterData(bundle: Bundle): HistoryFilterData = requireNotNull(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("RANGE_TYPE_KEY", HistoryFilterData::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable("RANGE_TYPE_KEY")
        }
    )

    private fun FragmentLoanRepaymentHistoryBinding.setupRepaymentHistoryList() {
        repaymentHistoryAdapter.addLoadStateListener(loadStateListener)
        repaymentHistoryRecyclerView.adapter = repaymentHistoryConcatAdapter
    }

    private fun LoanRepaymentHistoryViewModel.observe() {
        viewState.observe(viewLifecycleOwner) { state -> binding.applyViewState(state) }
        pagingData.observe(viewLifecycleOwner) { operationData ->
            repaymentHistoryAdapter.submitData(lifecycle, operationData)
        }
        viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
    }

    private fun onViewEvent(event: ViewEvent) {
        when (event) {
            // Reloads the paged data from the start.
            ViewEvent.Reset -> repaymentHistoryAdapter.refresh()
            is ViewEvent.ScrollToTop -> binding.repaymentHistoryRecyclerView.run {
                // An unconditional scroll always happens. A conditional one happens only when
                // position 0 is the first visible item, which is the header whenever the header is
                // shown. If the layout manager is not a LinearLayoutManager, the safe cast yields
                // null and a conditional scroll is skipped.
                if (
                    !event.onlyIfFirstItemVisible || (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() == 0
                ) {
                    scrollToPosition(0)
                }
            }
            is ViewEvent.GoToRepaymentHistoryDetails -> findNavController().navigate(
                LoanRepaymentHistoryFragmentDirections.toDetails(
                    repaymentOperation = event.repaymentOperationData
                )
            )
            is ViewEvent.GoToFilter -> findNavController().navigate(
                LoanRepaymentHistoryFragmentDirections.toFilter(
                    filter = event.filter,
                    loan = event.loan
                )
            )
        }
    }

    private fun FragmentLoanRepaymentHistoryBinding.applyViewState(
        state: ViewState,
    ) {
        repaymentHistoryRecyclerView.isVisible = state.historyVisible
        progressLayout.progressContainer.isVisible = state.progressVisible
        errorLayout.dataErrorContainer.isVisible = state.errorVisible

        // Keeps the order header, then either the empty adapter or the list with its footer. For
        // example, headerVisible true and emptyHistoryVisible false gives [header, list+footer],
        // with the list inserted at index 1. The other body adapter is removed first, so only one
        // of the two body adapters is ever present.
        repaymentHistoryConcatAdapter.run {
            if (state.headerVisible) {
                addAdapter(0, repaymentHistoryHeaderAdapter)
            } else {
                removeAdapter(repaymentHistoryHeaderAdapter)
            }

            if (state.emptyHistoryVisible) {
                removeAdapter(repaymentHistoryAdapterWithLoadStateFooter)
                addAdapter(
                    if (state.headerVisible) 1 else 0,
                    repaymentHistoryEmptyAdapter
                )
            } else {
                removeAdapter(repaymentHistoryEmptyAdapter)
                addAdapter(
                    if (state.headerVisible) 1 else 0,
                    repaymentHistoryAdapterWithLoadStateFooter
                )
            }
        }

        // Items are null until onCreateMenu runs, which is why onCreateMenu reads the same flags
        // from the view model.
        searchMenuItem?.isEnabled = state.menuItemsEnabled
        filterMenuItem?.isEnabled = state.menuItemsEnabled
        searchMenuItem?.isVisible = state.menuItemsVisible
        filterMenuItem?.isVisible = state.menuItemsVisible
    }

    private inner class MenuProviderImpl : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Clearing before inflating stops repeated onCreateMenu calls from stacking duplicate
            // items.
            menu.clear()
            menuInflater.inflate(R.menu.loan_repayments_history_menu, menu)
            filterMenuItem = menu.findItem(R.id.filter)
                .setEnabled(viewModel.menuItemsEnabled)
                .setVisible(viewModel.menuItemsVisible)
            // The expanded state is restored from viewModel.filterContains before the expand
            // listener is attached, so this restore does not report a user expand to the view
            // model.
            searchMenuItem = menu.findItem(R.id.search).applySearchQuery(viewModel.filterContains)
                .setupSearchView(onQueryTextListener)
                .setOnActionExpandListener(onActionExpandListener)
                .setEnabled(viewModel.menuItemsEnabled)
                .setVisible(viewModel.menuItemsVisible)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Returns false for other items so that other menu handlers can still process them.
            return when (menuItem.itemId) {
                R.id.filter -> {
                    viewModel.openFilter()
                    true
                }
                else -> false
            }
        }

        // Keeps the search view's expanded state in sync with the current filter text
        private fun MenuItem.applySearchQuery(query: String?) = apply {
            // Assumes the search item's action view is a SearchView; any other view throws
            // ClassCastException.
            val searchView = actionView as SearchView
            val isItemExpanded = this.isActionViewExpanded
            when {
                // An expanded item with a blank query is cleared and collapsed. A collapsed item
                // with a query is expanded and filled without submitting, and focus is cleared so
                // the keyboard does not open. The two remaining combinations are left as they are.
                isItemExpanded && query.isNullOrBlank() -> {
                    searchView.setQuery(null, false)
                    collapseActionView()
                }
                !isItemExpanded && !query.isNullOrBlank() -> {
                    expandActionView()
                    searchView.setQuery(query, false)
                    searchView.clearFocus()
                }
            }
        }
    }

    private inner class QueryTextListenerImpl : SearchView.OnQueryTextListener {

        /**
         * Only a submitted query reaches the view model, and returning true marks the submit as
         * handled.
         */
        override fun onQueryTextSubmit(query: String?): Boolean {
            viewModel.onSearchQueryChanged(query)
            return true
        }

        /**
         * Live typing is ignored, and returning false leaves the SearchView's default handling in
         * place.
         */
        override fun onQueryTextChange(newText: String?) = false
    }

    private inner class ActionExpandListenerImpl : MenuItem.OnActionExpandListener {

        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            viewModel.onSearchMenuItemExpand()
            // Returning true lets the expand go ahead; the collapse handler below does the same.
            return true
        }

        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            viewModel.onSearchMenuItemCollapse()
            return true
        }
    }
}
