/*
 * Shows a searchable list of payment orders driven by a view model's state and one-off events.
 * onViewCreated sets up the list, adds the search menu provider to the hosting activity, observes
 * state and events, and listens for results from other screens. Both result types call
 * viewModel.retry() to reload. Each state sets the visibility of the loading, error, list and
 * no-results layouts, and only Success replaces the list contents. The search item's expanded
 * state follows the view state's search phrase, and the provider is removed again in
 * onDestroyView.
 */
package com.melsavia.bankpocztowy.direct.list

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.PaymentOrdersBinding as FragmentPaymentOrdersListBinding
import com.melsavia.bankpocztowy.extensions.setupSearchView
import com.melsavia.bankpocztowy.extensions.updateOverScrollOnLayout
import com.melsavia.bankpocztowy.helpers.DividerDecoration
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import messages.getStringResWithArgs as getMessage
import messages.showSnackbar as showMessage
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R
import kotlin.LazyThreadSafetyMode

class PaymentOrdersListFragment : BaseFragmentKt(R.layout.fragment_payment_orders_list) {

    private val binding by FragmentViewBindingProperty(FragmentPaymentOrdersListBinding::bind)
    private val viewModel: PaymentOrdersListViewModel by viewModel()

    /**
     * Created once per fragment instance rather than per view. NONE is enough because it is only
     * touched on the main thread. Item clicks are forwarded straight to the view model.
     */
    private val paymentOrdersListAdapter: PaymentOrdersAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PaymentOrdersAdapter(viewModel::onPaymentOrderClick)
    }

    /**
     * The host is the activity, which outlives this fragment's view, so the provider has to be
     * removed in onDestroyView.
     */
    private val menuHost: MenuHost by lazy(LazyThreadSafetyMode.NONE) { requireActivity() }
    private val menuProvider by lazy(LazyThreadSafetyMode.NONE) { SearchMenuProvider() }
    /**
     * Set in onCreateMenu and cleared in onDestroyView, so no reference to the menu item outlives
     * the view.
     */
    private var searchMenuItem: MenuItem? = null

    private val searchQueryListener = SearchQueryListener()
    private val actionExpandListener = ActionExpandListener()

    private fun scrollToTop(binding: FragmentPaymentOrdersListBinding) {
        binding.paymentOrdersList.updateOverScrollOnLayout()
    }

    private fun onActionResult(bundle: Bundle) {
        // Reads the message stored under ACTION_MESSAGE_KEY, shows it anchored to the root view,
        // then reloads the list.
        val (context: Context, message) = requireContext() to bundle.getMessage("ACTION_MESSAGE_KEY")
        context.showMessage(message, binding.root)
        viewModel.retry()
    }

    private fun onDetailsResult() {
        viewModel.retry()
    }

    private fun registerResultListeners() {
        // Both listeners sit on parentFragmentManager and are bound to viewLifecycleOwner. Results
        // must be set on that same manager with these keys, and listening stops when the view is
        // destroyed.
        parentFragmentManager.setFragmentResultListener("ACTION_RESULT_KEY", viewLifecycleOwner) { _, bundle ->
            onActionResult(bundle)
        }

        parentFragmentManager.setFragmentResultListener("DETAILS_RESULT_KEY", viewLifecycleOwner) { _, _ ->
            onDetailsResult()
        }
    }

    private fun setupViews(binding: FragmentPaymentOrdersListBinding) = with(binding) {
        // The placeholder adapter comes first in the ConcatAdapter, so its items appear above the
        // payment orders.
        val adapters: Array<RecyclerView.Adapter<*>> = arrayOf(PlaceholderAdapter(), paymentOrdersListAdapter)
        paymentOrdersList.adapter = ConcatAdapter(*adapters)

        val dividerDrawable: Drawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_74_12)!!
        paymentOrdersList.addItemDecoration(DividerDecoration(dividerDrawable))

        errorLayout.dataErrorText.setText(R.string.error_unknown_error)
        // Retry from the error layout uses the same reload path as the fragment results.
        errorLayout.retryButton.setOnClickListener { viewModel.retry() }
    }

    private fun observeData(viewModel: PaymentOrdersListViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            renderState(binding, state)
        }

        viewModel.viewEvent.addObserver(viewLifecycleOwner) { event ->
            onViewEvent(event)
        }
    }

    private fun onViewEvent(event: PaymentOrdersListViewModel.ViewEvent) {
        when (event) {
            is PaymentOrdersListViewModel.ViewEvent.GoToDetails -> {
                findNavController().navigate(
                    PaymentOrdersListFragmentDirections.toPaymentOrderDetails(event.paymentOrder.id)
                )
            }
        }
    }

    /**
     * Visibility is applied for every state, but only Success submits data. Other states therefore
     * leave the previous list in the adapter, merely hidden or shown.
     */
    private fun renderState(binding: FragmentPaymentOrdersListBinding, state: PaymentOrdersListViewModel.ViewState) = with(binding) {
        progressLayout.progressContainer.isVisible = state.loadingVisible
        errorLayout.container.isVisible = state.errorVisible
        paymentOrdersList.isVisible = state.paymentOrdersListVisible
        noResultsLayout.cardView.isVisible = state.noResultsVisible

        when (state) {
            is PaymentOrdersListViewModel.ViewState.Success -> {
                // The callback runs once the new list has been committed, so the scroll adjustment
                // sees the updated items.
                paymentOrdersListAdapter.submitList(state.paymentOrders) { scrollToTop(binding) }
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchMenuItem = null
        menuHost.removeMenuProvider(menuProvider)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views are set up before observing, so the adapter is attached before the first state is
        // rendered.
        super.onViewCreated(view, savedInstanceState)
        setupViews(binding)
        menuHost.addMenuProvider(menuProvider)
        observeData(viewModel)
        registerResultListeners()
    }

    private inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String?): Boolean {
            // A null query is ignored, and other text is lowercased before filtering. Returning
            // false leaves SearchView's default handling in place.
            newText?.lowercase()?.let { viewModel.onSearchQueryChanged(it) }
            return false
        }

        override fun onQueryTextSubmit(query: String?): Boolean = false
    }

    private inner class ActionExpandListener : MenuItem.OnActionExpandListener {
        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            // Collapsing the search clears it in the view model. Returning true lets the collapse
            // proceed.
            viewModel.clearSearch()
            return true
        }

        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            return true
        }
    }

    private inner class SearchMenuProvider : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Clears whatever the menu already holds before inflating the search menu.
            menu.clear()
            menuInflater.inflate(R.menu.menu_search, menu)

            val menuSearch = menu.findItem(R.id.search)
            val searchItem = menuSearch.setupSearchView(searchQueryListener)

            // The phrase can be null when no state has been emitted yet. In that case the item
            // stays collapsed.
            val searchPhrase = viewModel.viewState.value?.searchPhrase
            // The expand listener is attached only after updateSearchState. A collapse done while
            // restoring state therefore does not trigger clearSearch.
            searchMenuItem = searchItem.updateSearchState(searchPhrase)
                .setOnActionExpandListener(actionExpandListener)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

        // Brings the search action view in line with the phrase kept in the view state.
        private fun MenuItem.updateSearchState(searchPhrase: String?): MenuItem = apply {
            // Assumes the menu item's action view is a SearchView. The cast throws otherwise.
            val searchView = actionView as SearchView

            when {
                // Each branch runs only when the item's state and the phrase disagree, e.g.
                // expanded with a blank phrase. When they already match, the item is left
                // untouched.
                isActionViewExpanded && searchPhrase.isNullOrBlank() -> {
                    searchView.setQuery(null, false)
                    collapseActionView()
                }
                !isActionViewExpanded && !searchPhrase.isNullOrBlank() -> {
                    expandActionView()
                    searchView.setQuery(searchPhrase, false)
                    // Removes focus after restoring the query, so the restored phrase is shown
                    // without the field holding focus.
                    searchView.clearFocus()
                }
            }
        }
    }
}
