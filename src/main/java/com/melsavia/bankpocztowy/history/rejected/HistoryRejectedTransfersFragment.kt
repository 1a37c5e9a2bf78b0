/*
 * Shows a paged list of rejected transfers for the product passed in the navigation arguments,
 * with a search field and a filter screen in the toolbar menu. User actions go to the view model:
 * list clicks, load-state changes, submitted or cleared searches and filter results. The view
 * model answers through three LiveData streams observed here: view state, paging data and one-off
 * events that trigger navigation or a refresh. The menu provider, the load-state listener and the
 * search item are attached in onViewCreated or menu creation and detached in onDestroyView.
 */
package com.melsavia.bankpocztowy.history.rejected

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
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.TransactionHistoryBinding as FragmentHistoryRejectedTransactionsBinding
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.extensions.clearSearchListener
import com.melsavia.bankpocztowy.extensions.setOnClickListenerWithBlockingInteraction
import com.melsavia.bankpocztowy.extensions.setupSearchView
import com.melsavia.bankpocztowy.extensions.toggleSearchQuery
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.history.filter.HistoryFilterProducts
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R
import app.util.AndroidVersion

class HistoryRejectedTransfersFragment : BaseFragmentKt(R.layout.fragment_history_rejected_transactions) {

    private val binding by FragmentViewBindingProperty(FragmentHistoryRejectedTransactionsBinding::bind)

    private val adapter by lazy {
        // A row click only reports the item to the view model; navigation happens later, when the
        // view model emits an OpenOperationEvent.
        RejectedOperationsAdapter {
            viewModel.openDetails(it)
        }
    }

    /**
     * Kept in a field so the same function instance can be removed in onDestroyView; it passes the
     * current item count along with each load state.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = {
        viewModel.onLoadStateChanged(it, adapter.itemCount)
    }

    private val navArgs by navArgs<HistoryRejectedTransfersFragmentArgs>()

    /**
     * The product from the navigation arguments is handed to the view model as a Koin parameter.
     */
    private val viewModel: HistoryRejectedTransfersViewModel by viewModel { parametersOf(navArgs.product) }

    private val menuHost: MenuHost by lazy { requireActivity() }
    private val menuProvider by lazy { MenuProviderImpl() }
    /**
     * Assigned in onCreateMenu and set to null in onDestroyView, so it is only non-null while the
     * menu exists for the current view.
     */
    private var searchMenuItem: MenuItem? = null
    private val queryTextListener by lazy { QueryTextListenerImpl() }
    private val actionExpandListener by lazy { ActionExpandListenerImpl() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is added without a lifecycle owner, so it stays on the activity until
        // onDestroyView removes it.
        menuHost.addMenuProvider(menuProvider)

        binding.setupView()
        registerFilterResultListener()
        observeViewModel()
    }

    override fun onDestroyView() {
        searchMenuItem?.clearSearchListener()
        menuHost.removeMenuProvider(menuProvider)
        adapter.removeLoadStateListener(loadStateListener)
        searchMenuItem = null
        super.onDestroyView()
    }

    /**
     * Bound to viewLifecycleOwner, so filter results are delivered only while this view exists;
     * the key must match the one the filter screen uses.
     */
    private fun registerFilterResultListener() = parentFragmentManager.setFragmentResultListener(
        "FILTER_RESULT_KEY",
        viewLifecycleOwner
    ) { _, bundle ->
        viewModel.setFilter(
            if (AndroidVersion.isAndroidTiramisu()) {
                // On API 33 and above the typed getParcelable overload is used; older versions use
                // the untyped one. A missing entry yields null, which goes to setFilter unchanged.
                bundle.getParcelable("RANGE_TYPE_KEY", HistoryFilterData::class.java)
            } else {
                bundle.getParcelable("RANGE_TYPE_KEY")
            }
        )
    }

    private fun FragmentHistoryRejectedTransactionsBinding.setupView() {
        errorView.errorMessage.setText(R.string.error_unknown_error)
        errorView.retryButton.setOnClickListenerWithBlockingInteraction {
            // The retry button does not reload the list; it asks the view model to emit a close
            // event.
            viewModel.emitCloseEvent()
        }

        recycler.adapter = this@HistoryRejectedTransfersFragment.adapter
        adapter.addLoadStateListener(loadStateListener)
        emptyTransactionsResetFilterButton.setOnClickListenerWithBlockingInteraction {
            // The filter is reset and the search view is collapsed while the search listener is
            // cleared; the query text listener is then attached again.
            searchMenuItem!!.apply {
                clearSearchListener()

                viewModel.resetFilter()

                collapseActionView()
                (this.actionView as SearchView).setOnQueryTextListener(queryTextListener)
            }
        }
    }

    private inner class MenuProviderImpl : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Clearing first keeps the menu from gaining duplicate items when it is created again.
            menu.clear()
            menuInflater.inflate(R.menu.history_rejected_menu, menu)

            // The current query from the view model is applied to the search item, so a recreated
            // menu shows the active search.
            searchMenuItem = menu.findItem(R.id.search)
                .toggleSearchQuery(viewModel.searchQuery)
                .setupSearchView(queryTextListener)
                .setOnActionExpandListener(actionExpandListener)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.filter -> {
                    viewModel.openFilter()
                    true
                }
                else -> false
            }
        }
    }

    private inner class ActionExpandListenerImpl : MenuItem.OnActionExpandListener {
        override fun onMenuItemActionExpand(item: MenuItem) = true

        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            // Collapsing the search view removes the search query.
            viewModel.setSearchQuery(null)
            return true
        }
    }

    private inner class QueryTextListenerImpl : SearchView.OnQueryTextListener {
        /**
         * Returning false while typing means only a submitted query reaches the view model.
         */
        override fun onQueryTextChange(newText: String): Boolean = false

        override fun onQueryTextSubmit(query: String): Boolean {
            viewModel.setSearchQuery(query)
            return true
        }
    }

    private fun navigateToOperation(data: OperationData) {
        findNavController().navigate(
            HistoryRejectedFragmentDirections.actionHistoryRejectedToDetails(
                data = data,
                openedBy = OpenedBy.REJECTED
            )
        )
    }

    private fun navigateToFilter(data: HistoryFilterData, products: HistoryFilterProducts) {
        findNavController().navigate(
                HistoryRejectedFragmentDirections.actionHistoryRejectedToFilter(
                filter = data,
                products = products,
                openedBy = OpenedBy.REJECTED
            )
        )
    }

    private fun observeViewModel() {
        viewModel.viewState.observe(viewLifecycleOwner) {
            binding.bindState(it)
        }
        viewModel.pagingData.observe(viewLifecycleOwner) {
            // Each new PagingData replaces what the adapter shows.
            adapter.submitData(lifecycle, it)
        }
        viewModel.event.observe(viewLifecycleOwner) {
            when (it) {
                is OpenOperationEvent -> navigateToOperation(it.data)
                is ShowFilter -> navigateToFilter(it.filterData, it.historyFilterProducts)
                // This event reloads the paged list from its source through adapter.refresh.
                AllRejectedFilter.INSTANCE -> adapter.refresh()
            }
        }
    }

    private fun FragmentHistoryRejectedTransactionsBinding.bindState(viewState: ViewState) {
        // Each view-state flag drives exactly one view, so the view model alone decides which
        // empty, error or loading view is visible.
        setLoading(viewState.loaderVisible)
        historyProgress.isVisible = viewState.historyLoaderVisible
        errorView.root.isVisible = viewState.errorVisible
        productName.setText(viewState.productName)
        productNumber.setText(viewState.productNumber)
        emptyCard.isVisible = viewState.emptyCardVisible
        emptyHistory.isVisible = viewState.emptyHistoryVisible
        emptyHistoryFiltered.isVisible = viewState.emptyHistoryForFilterVisible
    }
}
