/*
 * Shows a searchable list of messages whose state and navigation come from a Koin-injected view
 * model. View-state updates go through a renderer built from the adapter and an error-view
 * wrapper, while one-off events either select the home drawer item or open message details. A menu
 * provider adds the search item to the activity menu in onViewCreated and removes it in
 * onDestroyView. Query text changes and collapsing the search view feed the view model's search
 * query.
 */
package com.melsavia.bankpocztowy.message.list

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.MessagesListBinding as FragmentMessagesListBinding
import com.melsavia.bankpocztowy.extensions.setupSearchView
import com.melsavia.bankpocztowy.helpers.DividerDecoration
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.message.details.MessageDetailsActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.utils.ErrorView
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R

class MessagesListFragment :
    BaseFragmentKt(R.layout.fragment_messages_list) {

    private val binding by FragmentViewBindingProperty(FragmentMessagesListBinding::bind)

    private val viewModel: MessagesListViewModel by viewModel()
    private var searchMenuItem: MenuItem? = null
    /**
     * A getter, not a stored value, so each access builds a new renderer and a new ErrorView
     * around the current binding's errorView.
     */
    private val binder: MessagesListRenderer get() = MessagesListRenderer(messageAdapter, dataErrorHelper)

    /**
     * Created once per fragment instance and reused if the view is recreated; clicks are forwarded
     * to onMessageClicked.
     */
    private val messageAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MessagesListAdapter(viewModel::onMessageClicked)
    }

    private val dataErrorHelper get() = ErrorView(binding.errorView)
    /**
     * Lazy, so requireActivity runs on first use in onViewCreated, when the fragment is attached.
     */
    private val menuHost: MenuHost by lazy(LazyThreadSafetyMode.NONE) { requireActivity() }

    private val menuProvider: MenuProvider by lazy(LazyThreadSafetyMode.NONE) {
        object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing first drops any items already in the activity menu, so the search item
                // is not inflated twice.
                menu.clear()
                menuInflater.inflate(R.menu.menu_search, menu)
                // Kept so the renderer can change its visibility later; with no view state yet,
                // the item starts hidden.
                searchMenuItem = menu.findItem(R.id.search).setOnActionExpandListener(onActionExpandListener)
                    .setupSearchView(onQueryTextListener).apply {
                        isVisible = viewModel.viewState.value?.menuVisible ?: false
                    }
            }
        }
    }

    private val onQueryTextListener: SearchView.OnQueryTextListener by lazy(LazyThreadSafetyMode.NONE) {
        object : SearchView.OnQueryTextListener {
            /**
             * Returning false leaves submit to SearchView's default handling; filtering happens on
             * every text change instead.
             */
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.onSearchQueryChanged(newText)
                return false
            }
        }
    }

    private val onActionExpandListener: MenuItem.OnActionExpandListener by lazy(LazyThreadSafetyMode.NONE) {
        object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Collapsing clears the filter by sending a null query.
                viewModel.onSearchQueryChanged(null)
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Returning true lets the action view expand.
                return true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.title_messages)
        menuHost.addMenuProvider(menuProvider)
        setupViews(binding)
        observeViewModel()
    }

    override fun onDestroyView() {
        // Removed before super, so the activity menu no longer uses listeners tied to the
        // destroyed view; the same provider is added again on the next onViewCreated.
        menuHost.removeMenuProvider(menuProvider)
        super.onDestroyView()
    }

    private fun setupViews(binding: FragmentMessagesListBinding) {
        // The no-messages view's back-to-dashboard button is treated like a back press.
        binding.noMessagesContainer.backToDashboardButton.setOnClickListener { viewModel.onBackPressed() }
        binding.errorView.retryButton.setOnClickListener { viewModel.onRefresh() }
        binding.messages.adapter = messageAdapter
        val divider = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.list_divider_72_16
        )
        // Throws if the divider drawable cannot be loaded.
        binding.messages.addItemDecoration(DividerDecoration(divider!!))
    }

    private fun observeViewModel() = with(viewModel) {
        // searchMenuItem can still be null here if the menu has not been created yet.
        viewState.observe(viewLifecycleOwner) { binder.render(binding, it, searchMenuItem) }
        viewEvent.addObserver(viewLifecycleOwner) { event ->
            when (event) {
                // Casting to MainScreenActivity throws if the fragment is hosted by a different
                // activity.
                MessagesListViewModel.ViewEvent.NavigateBack -> {
                    (requireActivity() as MainScreenActivity).selectDrawerItem(R.id.drawerItemHome, false)
                }
                is MessagesListViewModel.ViewEvent.GoToMessageDetails -> {
                    startActivity(
                        MessageDetailsActivity.createIntent(
                            context = requireContext(),
                            message = event.message
                        )
                    )
                }
            }
        }
    }
}
