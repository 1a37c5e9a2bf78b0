/*
 * Shows planned operations as two tabs, future transfers and standing orders, in a ViewPager, with
 * a search item in the host activity's menu. Text typed into the search is lowercased and passed
 * to the shared view model's phrase filter, and collapsing the search clears that filter. When the
 * menu is built, the search state is restored from the view model's last search if it has one,
 * otherwise from the searchPhrase navigation argument. The menu provider is added in onViewCreated
 * and removed in onDestroyView, tying the search item to the view's lifetime.
 */
package com.melsavia.bankpocztowy.planned

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.OperationsTabsBinding as FragmentPlannedOperationsBinding
import com.melsavia.bankpocztowy.extensions.setupSearchView
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R
import java.util.Locale

class PlannedOperationsFragment : BaseFragmentKt(R.layout.fragment_planned_operations) {

    private val binding by FragmentViewBindingProperty(FragmentPlannedOperationsBinding::bind)

    private val args: PlannedOperationsFragmentArgs by navArgs()

    private val viewModel: PlannedOperationsViewModel by viewModel()

    /**
     * The host activity acts as the menu host, so the menu provider must be removed when the view
     * is destroyed.
     */
    private val menuHost: MenuHost by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity()
    }
    private val menuProvider by lazy(LazyThreadSafetyMode.NONE) { PlannedOperationsMenuProvider() }

    override fun onDestroyView() {
        super.onDestroyView()
        menuHost.removeMenuProvider(menuProvider)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.planned_operation_title)
        setupViewPager(binding)
        menuHost.addMenuProvider(menuProvider)
    }

    private fun setupViewPager(binding: FragmentPlannedOperationsBinding) = with(binding) {
        viewPager.adapter = PlannedOperationsPagerAdapter(fragment = this@PlannedOperationsFragment)

        // Any position other than the two adapter constants throws, so the adapter may only expose
        // those two pages.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = getString(
                when (position) {
                    PlannedOperationsPagerAdapter.POS_FUTURE_TRANSFERS -> R.string.planned_operation_future_transfer_title
                    PlannedOperationsPagerAdapter.POS_STANDING_ORDERS -> R.string.planned_operation_standing_order_title
                    else -> throw IllegalArgumentException("Invalid planned operations tab position.")
                }
            )
        }.attach()

        // post defers the page switch until the pager has been attached and laid out.
        // displayFuture is checked first, so it wins if both flags are set; with neither, the
        // pager stays on its default page.
        with(viewPager) {
            when {
                args.displayFuture -> post { currentItem = PlannedOperationsPagerAdapter.POS_FUTURE_TRANSFERS }
                args.displayStanding -> post { currentItem = PlannedOperationsPagerAdapter.POS_STANDING_ORDERS }
            }
        }
    }

    private inner class PlannedOperationsMenuProvider : MenuProvider {
        private val searchQueryListener = SearchQueryListener()
        private val searchCollapseListener = SearchCollapseListener()

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Clearing before inflating leaves the search item as the only entry, so rebuilding
            // the menu does not duplicate it.
            menu.clear()
            menuInflater.inflate(R.menu.menu_search, menu)

            restoreSearchState(
                menu.findItem(R.id.search)
                    .apply { setOnActionExpandListener(searchCollapseListener) }
                    .setupSearchView(onQueryTextListener = searchQueryListener)
            )
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

        /**
         * A phrase kept in the view model from an earlier search takes priority, so a recreated
         * menu reflects the user's last search rather than the launch argument.
         */
        private fun restoreSearchState(searchItem: MenuItem): MenuItem {
            viewModel.lastSearchType?.let {
                applySearchPhrase(searchItem, it.searchPhrase)
            } ?: run {
                initSearchWithoutPhrase(searchItem)
            }
            return searchItem
        }

        private fun initSearchWithoutPhrase(searchItem: MenuItem) {
            val searchView = searchItem.actionView as SearchView

            when {
                // A blank argument leaves the search collapsed and resets the filter. Otherwise
                // the phrase is shown in the expanded search and submitted, and focus is cleared
                // so the keyboard does not stay open.
                args.searchPhrase.isNullOrBlank() -> viewModel.clearFilter()
                else -> {
                    searchItem.expandActionView()
                    searchView.setQuery(args.searchPhrase, true)
                    searchView.clearFocus()
                }
            }
        }

        private fun applySearchPhrase(searchItem: MenuItem, searchPhrase: String?) {
            val searchView = searchItem.actionView as SearchView
            when {
                // Only a mismatch between the item's expanded state and the phrase changes
                // anything. For example, an expanded item with a null phrase is emptied and
                // collapsed, and the collapse listener then clears the filter. A collapsed item
                // with "abc" is expanded and shows "abc" without submitting. Every other
                // combination is left as it is.
                searchItem.isActionViewExpanded && searchPhrase.isNullOrBlank() -> {
                    searchView.setQuery(null, false)
                    searchItem.collapseActionView()
                }

                !searchItem.isActionViewExpanded && !searchPhrase.isNullOrBlank() -> {
                    searchItem.expandActionView()
                    searchView.setQuery(searchPhrase, false)
                    searchView.clearFocus()
                }

                else -> {}
            }
        }

        private inner class SearchQueryListener : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // Locale.ROOT keeps the lowercasing independent of the device language. Null text
                // is ignored, and returning false leaves the SearchView's default handling in
                // place.
                newText?.lowercase(Locale.ROOT)?.let(viewModel::filterByPhrase)
                return false
            }
        }

        private inner class SearchCollapseListener : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

            /**
             * Returning true allows the collapse; clearing the filter first brings back the full
             * unfiltered list.
             */
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                viewModel.clearFilter()
                return true
            }
        }
    }
}
