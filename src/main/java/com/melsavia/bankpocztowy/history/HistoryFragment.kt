/*
 * Shows an account's history screen: a pager of products on top, a paged list of operations below
 * and an options menu whose filter, holds, rejected and search entries report to HistoryViewModel.
 * User input goes to the view model: page swipes, submitted or collapsed searches, menu picks,
 * retry taps and filter results arriving under "FILTER_RESULT_KEY". The fragment in turn observes
 * viewState, pagingData and viewEvent to render, feed the list and navigate. Menu items are stored
 * in fields when the menu is created and handed to the renderer with every state. The load-state
 * listener, products observer and menu provider are removed in onDestroyView, while the lazy
 * adapters live as long as the fragment.
 */
package com.melsavia.bankpocztowy.history

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.cards.card.CardActivity
import app.binding.AccountHistoryBinding as FragmentHistoryBinding
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.extensions.clearSearchListener
import com.melsavia.bankpocztowy.extensions.setupSearchView
import com.melsavia.bankpocztowy.extensions.syncContainerHeight
import com.melsavia.bankpocztowy.extensions.toggleSearchQuery
import com.melsavia.bankpocztowy.helpers.DividerDecoration
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.history.HistoryViewModel.ViewEvent
import com.melsavia.bankpocztowy.history.filter.HistoryFilterProducts
import com.melsavia.bankpocztowy.holds.QualaLiaActivity
import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.utils.ErrorView
import com.melsavia.bankpocztowy.widget.LoadStateFooterAdapter
import com.squareup.picasso.Picasso
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R
import app.util.AndroidVersion

class HistoryFragment : BaseFragmentKt(R.layout.fragment_history) {

    private val binding by FragmentViewBindingProperty(FragmentHistoryBinding::bind)
    private val navArgs: HistoryFragmentArgs by navArgs()
    private val viewModel: HistoryViewModel by viewModel()
    private val picasso: Picasso by inject()
    private val retrofitService: BaseUrlProvider by inject()

    /**
     * Built on each render from the current view's binding: the fragment outlives its view (back
     * from the filter it makes a new one), and a renderer kept from the first view would hide the
     * old view's error layout while the new one's stayed shown.
     */
    private val viewBinder get() = HistoryScreenRenderer(historyProductsAdapter, dataErrorHelper)
    /**
     * Reads binding.errorLayout, so it must not be touched before onViewCreated.
     */
    private val dataErrorHelper get() = ErrorView(binding.errorLayout)
    /**
     * Created once per fragment, not per view, so a view made again after returning from another
     * screen reattaches this same adapter with the products it already holds.
     */
    private val historyProductsAdapter by lazy(LazyThreadSafetyMode.NONE) { HistoryProductsAdapter() }
    /**
     * Row clicks are forwarded to viewModel.onOperationClicked, which answers through a
     * GoToDetails event.
     */
    private val historyPagingAdapter by lazy(LazyThreadSafetyMode.NONE) {
        HistoryAdapter(
            picasso,
            retrofitService.baseUrl,
            viewModel::onOperationClicked
        )
    }
    /**
     * Kept in a field so the same instance can be removed in onDestroyView. The item count is
     * passed along so the view model can judge a finished load that produced no rows.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { loadState ->
        viewModel.onLoadStateChanged(loadState, historyPagingAdapter.itemCount)
    }
    /**
     * The products adapter outlives the view, so this observer must be unregistered with each
     * view; a kept one would still move the old, destroyed pager.
     */
    private var productsDataObserver: RecyclerView.AdapterDataObserver? = null
    private val menuHost: MenuHost by lazy(LazyThreadSafetyMode.NONE) { requireActivity() }

    /**
     * Submit returns true to mark the query as handled; change returns false, so the history is
     * filtered only on submit, not on each keystroke.
     */
    private val onQueryTextListener by lazy(LazyThreadSafetyMode.NONE) {
        object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?) = true.also {
                viewModel.setFilterContains(query)
            }

            override fun onQueryTextChange(newText: String?) = false
        }
    }
    /**
     * Collapsing clears the contains filter before leaving search mode; both callbacks return true
     * so the action view really expands and collapses.
     */
    private val onActionExpandListener by lazy(LazyThreadSafetyMode.NONE) {
        object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem) = true.also {
                viewModel.changeSearchByQueryState(true)
            }

            override fun onMenuItemActionCollapse(item: MenuItem) = true.also {
                viewModel.setFilterContains(null)
                viewModel.changeSearchByQueryState(false)
            }
        }
    }

    /**
     * These stay null until onCreateMenu inflates a resource, and also while
     * viewModel.menuResource is null, so the renderer can receive null items.
     */
    private var menuProvider: MenuProvider? = null
    private var searchMenuItem: MenuItem? = null
    private var holdsMenuItem: MenuItem? = null
    private var rejectedMenuItem: MenuItem? = null
    private var filterMenuItem: MenuItem? = null

    /**
     * Removing the previous provider first keeps a single provider registered; adding the new one
     * makes the host build the menu again from the current menuResource.
     */
    private fun reattachMenu() {
        clearMenuState()
        menuHost.addMenuProvider(createMenuProvider().also { menuProvider = it })
    }

    /**
     * Retry reloads products from the start through the view model rather than retrying the paging
     * adapter.
     */
    private fun setupErrorView(binding: FragmentHistoryBinding) = binding.errorLayout.run {
        dataErrorText.setText(R.string.error_unknown_error)
        retryButton.setOnClickListener(::onRetryClicked)
    }

    private fun onRetryClicked(view: View) {
        viewModel.loadInitialProducts()
    }

    /**
     * Bound to viewLifecycleOwner, so the listener is dropped with each view and registered again
     * with the next one.
     */
    private fun registerFilterResultListener() {
        parentFragmentManager.setFragmentResultListener(
            "FILTER_RESULT_KEY",
            viewLifecycleOwner,
            ::onFilterResult
        )
    }

    /**
     * A result bundle without the filter data makes getFilterDataFromBundle throw.
     */
    private fun onFilterResult(requestKey: String, result: Bundle) {
        val rangeType = getFilterDataFromBundle(result)
        viewModel.filterHistory(rangeType)
    }

    /**
     * withLoadStateFooter puts a footer after the rows whose retry goes to the paging adapter; the
     * !! throws if the divider drawable can't be loaded.
     */
    private fun initHistoryList(binding: FragmentHistoryBinding) = binding.history.run {
        historyPagingAdapter.addLoadStateListener(loadStateListener)

        adapter = historyPagingAdapter.withLoadStateFooter(LoadStateFooterAdapter(historyPagingAdapter::retry))
        addItemDecoration(
            DividerDecoration(
                drawable = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.list_divider_16_16
                )!!
            )
        )
    }

    private fun setupClickListeners(binding: FragmentHistoryBinding) = binding.run {
        showSummary.setOnClickListener(::onRefreshClicked)
        noHistoryContainer.transferButton.setOnClickListener(::onTransferClicked)
    }

    private fun onRefreshClicked(view: View) {
        viewModel.showSummary()
    }

    private fun onTransferClicked(view: View) {
        MainScreenActivity.startWithFragment(
            requireActivity(),
            MainScreenActivity.DisplayFragment.TRANSFER
        )
    }

    /**
     * Each selected page sets the view model's account and resizes the pager container to that
     * page through the pager's inner RecyclerView, its first child.
     */
    private fun setupProductsPager(binding: FragmentHistoryBinding) = binding.products.run {
        val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.setCurrentAccount(position)
                (productsWidgetPager.getChildAt(0) as? RecyclerView)?.syncContainerHeight(
                    index = position,
                    container = productsWidgetPager
                )
            }
        }
        productsWidgetPager.adapter = historyProductsAdapter
        // Each time products are inserted, the pager is moved at once to the account named by the
        // navigation argument (the first if none), including when the list is loaded again. Its
        // page is selected before the pager lays out its pages, which would otherwise select the
        // first page and its history first; the selected page sets the view model's account.
        historyProductsAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // For product ids [7, 9, 12] and defaultProductId 9, indexOfFirst gives 1; for id
                // 5 it gives -1, which coerceAtLeast turns into page 0. false skips the smooth
                // scroll.
                productsWidgetPager.setCurrentItem(historyProductsAdapter.currentList.indexOfFirst { it.id == navArgs.defaultProductId }.coerceAtLeast(0), false)
            }
        }.also { productsDataObserver = it })
        productsWidgetPager.registerOnPageChangeCallback(onPageChangeCallback)

        // The empty configuration strategy leaves each tab untitled, so the tab layout acts only
        // as a page indicator kept in step with the pager.
        TabLayoutMediator(indicator, productsWidgetPager) { _, _ -> }.attach()
    }

    /**
     * menu.clear runs first so the inflated items aren't added next to ones already present; a
     * null menuResource leaves the menu empty.
     */
    private fun createMenuProvider() = object : MenuProvider {
        override fun onCreateMenu(
            menu: Menu,
            inflater: MenuInflater,
        ) {
            menu.clear()
            viewModel.menuResource?.let { menuResource ->
                inflater.inflate(menuResource, menu)

                holdsMenuItem = menu.findItem(R.id.holds)
                rejectedMenuItem = menu.findItem(R.id.rejected)
                filterMenuItem = menu.findItem(R.id.filter)

                // The chain relies on each extension returning the same MenuItem, whose search
                // state starts from the view model's current contains filter.
                searchMenuItem = menu.findItem(R.id.search)
                    .toggleSearchQuery(viewModel.filterContains)
                    .setupSearchView(onQueryTextListener, 256)
                    .setOnActionExpandListener(onActionExpandListener)
            }
        }

        // Returning false for other ids lets the host pass the selection on to other handlers.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.filter -> viewModel.onFiltersClicked()
                R.id.holds -> viewModel.onHoldsClicked()
                R.id.rejected -> viewModel.onRejectedTransactionsClicked()
                else -> return false
            }
            return true
        }
    }

    private fun observeViewModel() {
        // The menu item fields are read at each emission, so a state arriving before the menu is
        // created renders with null items.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            viewBinder.render(
                binding = binding,
                viewState = viewState,
                menuItems = listOf(
                    searchMenuItem,
                    holdsMenuItem,
                    filterMenuItem,
                    rejectedMenuItem,
                )
            )
        }

        // submitData is tied to the fragment's lifecycle here, not to viewLifecycleOwner.
        viewModel.pagingData.observe(viewLifecycleOwner) { pagingData ->
            historyPagingAdapter.submitData(lifecycle, pagingData)
        }

        // Idle triggers a paging retry and Reset rebuilds the menu; every other event leaves the
        // screen through navigation or a new activity.
        viewModel.viewEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ViewEvent.GoToDetails -> findNavController().navigate(
                    HistoryFragmentDirections.toHistoryDetails(data = event.operation)
                )
                is ViewEvent.GoToFilters -> findNavController().navigate(
                    HistoryFragmentDirections.toHistoryFilter(
                        filter = event.historyFilter,
                        products = HistoryFilterProducts(event.products)
                    )
                )
                is ViewEvent.ShowSummary -> findNavController().navigate(
                    HistoryFragmentDirections.toHistorySummary(data = event.summary)
                )
                is ViewEvent.GoToQualaLia -> QualaLiaActivity.start(
                    context = requireContext(),
                    accountId = event.id
                )
                is ViewEvent.GoToCardHolds -> CardActivity.startHolds(
                    requireContext(),
                    event.id,
                    null
                )
                is ViewEvent.Idle -> historyPagingAdapter.retry()
                is ViewEvent.GoToRejectedTransactions -> findNavController().navigate(
                    HistoryFragmentDirections.toRejected(product = event.product)
                )
                ViewEvent.Reset -> reattachMenu()
            }
        }
    }

    /**
     * The search listener is cleared while the item is still referenced, before the fields are
     * nulled.
     */
    private fun clearMenuState() {
        searchMenuItem?.clearSearchListener()
        menuProvider?.let { menuHost.removeMenuProvider(it) }
        menuProvider = null
        searchMenuItem = null
        holdsMenuItem = null
        filterMenuItem = null
    }

    /**
     * From Tiramisu on, the typed getParcelable overload is used; older versions use the untyped
     * call. requireNotNull throws IllegalArgumentException when the key is absent.
     */
    private fun getFilterDataFromBundle(bundle: Bundle): HistoryFilterData {
        val historyFilterData = if (AndroidVersion.isAndroidTiramisu()) {
            bundle.getParcelable("RANGE_TYPE_KEY", HistoryFilterData::class.java)
        } else {
            bundle.getParcelable("RANGE_TYPE_KEY")
        }
        return requireNotNull(historyFilterData)
    }

    /**
     * Cleanup runs before super so the binding and listeners of this view are still reachable.
     */
    override fun onDestroyView() {
        clearMenuState()
        historyPagingAdapter.removeLoadStateListener(loadStateListener)
        productsDataObserver?.let { historyProductsAdapter.unregisterAdapterDataObserver(it) }
        productsDataObserver = null

        super.onDestroyView()
    }

    /**
     * The pager and list are wired before observeViewModel, so the first state and paging data
     * reach adapters that are already attached.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupProductsPager(binding = binding)
        initHistoryList(binding = binding)
        setupErrorView(binding = binding)
        setupClickListeners(binding = binding)
        observeViewModel()
        registerFilterResultListener()
    }
}
