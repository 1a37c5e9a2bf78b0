/*
 * Displays a list of requests held by a view model shared with the hosting activity, and sends
 * user actions back to it. onViewCreated registers the menu provider and back callback, attaches
 * the adapter, wires the error view and subscribes to state and events before asking for the first
 * load from the navigation arguments. Each state update redraws the whole binding. Each event
 * either finishes the activity, navigates or shows a dialog. The menu refresh, the retry button
 * and onResume all pass the same canShowAccessBlocked argument.
 */
package com.melsavia.bankpocztowy.requestor.list

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.requestor.RequestorActivity
import com.melsavia.bankpocztowy.requestor.ToolbarNavigationType
import com.melsavia.bankpocztowy.utils.DialogUtils
import app.binding.SearchResultsBinding as FragmentRequestorBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.envelobank.aplikacja.R

class RequestorFragment : BaseFragmentKt(R.layout.fragment_requestor) {

    private val binding by FragmentViewBindingProperty(FragmentRequestorBinding::bind)

    // Shared with the hosting activity
    private val viewModel: RequestorViewModel by sharedViewModel()

    private val navArgs: RequestorFragmentArgs by navArgs()

    /**
     * The item callback hands the clicked item straight to the view model. The adapter lives as
     * long as the fragment, not just its view.
     */
    private val adapter = RequestAdapter {
        viewModel.onExecute(it)
    }

    /**
     * Lazy so that the same instance is added in onViewCreated and removed in onDestroyView. A
     * fresh instance would leave the old provider registered.
     */
    private val menuProvider by lazy { RefreshMenuProvider(this) }

    private class RefreshMenuProvider(private val fragment: RequestorFragment) : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Clearing first drops any items added to the menu before this provider ran, so the
            // refresh item is not duplicated.
            menu.clear()
            menuInflater.inflate(R.menu.menu_refresh, menu)
        }

        /**
         * Returning false for other ids leaves them for other providers or the activity to handle.
         */
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.refresh -> {
                    fragment.viewModel.refreshData(fragment.navArgs.canShowAccessBlocked)
                    true
                }
                else -> false
            }
        }
    }

    override fun onDestroyView() {
        // Detaching drops the RecyclerView's link to the adapter, which outlives the view.
        binding.recycler.adapter = null
        super.onDestroyView()
        requireActivity().removeMenuProvider(menuProvider)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the fragment, for example back from the web view. The view model
        // decides whether a refresh is actually pending.
        viewModel.refreshIfPending(navArgs.canShowAccessBlocked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().addMenuProvider(menuProvider)
        // Bound to viewLifecycleOwner, so the callback goes away with the view instead of piling
        // up when the view is re-created.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBackPressed()
        }
        setupAdapter()
        setupErrorView()
        observeViewModel()
        // Runs last, once the adapter, error view and observers are in place.
        loadRequests()
    }

    private fun loadRequests() {
        viewModel.loadRequests(navArgs.requests, navArgs.canShowAccessBlocked)
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) {
            binding.render(it)
        }

        // Handles only ListRefresh, ShowWebView, ListItemClick, ListEmpty and ListLoad. Any other
        // event falls through without effect.
        viewModel.event.addObserver(viewLifecycleOwner) {
            when (it) {
                ListRefresh.INSTANCE -> {
                    requireActivity().finish()
                }
                is ShowWebView -> {
                    navigateToWebPage(it.url, it.title)
                }
                ListItemClick.INSTANCE -> {
                    openPermissionSettings()
                }
                ListEmpty.INSTANCE -> {
                    showLogoutMessage()
                }
                ListLoad.INSTANCE -> {
                    navigateToRequestHistory()
                }
            }
        }
    }

    /**
     * Applies every ViewState field in one pass. The loader goes through the fragment and the
     * toolbar icon through the activity.
     */
    private fun FragmentRequestorBinding.render(state: ViewState) {
        setLoaderVisible(state.loaderVisible)
        content.isVisible = state.contentVisible
        errorView.container.isVisible = state.errorVisible
        noSearchResults.root.isVisible = state.emptyRequestsVisible
        adapter.submitList(state.requests)
        setToolbarNavigation(state.toolbarNavigation)
    }

    private fun setLoaderVisible(isVisible: Boolean) {
        if (isVisible) {
            showLoader()
        } else {
            removeLoader()
        }
    }

    /**
     * Requires the host to be RequestorActivity, otherwise the cast throws ClassCastException.
     */
    private fun setToolbarNavigation(toolbarNavigation: ToolbarNavigationType) {
        (requireActivity() as RequestorActivity).setToolbarIcon(toolbarNavigation)
    }

    private fun setupErrorView() {
        with(binding) {
            errorView.dataErrorText.setText(R.string.requestor_unknown_error)
            errorView.retryButton.setOnClickListener(::onRetryClicked)
        }
    }

    /**
     * The view parameter only matches the click listener signature.
     */
    private fun onRetryClicked(view: View) {
        viewModel.refreshData(navArgs.canShowAccessBlocked)
    }

    private fun setupAdapter() {
        with(binding.recycler) {
            adapter = this@RequestorFragment.adapter
        }
    }

    private fun openPermissionSettings() {
        DialogUtils.showNetworkError(requireContext())
    }

    private fun showLogoutMessage() {
        (requireActivity() as BaseActivityKt)
            .showConfirmDialog(R.string.requestor_logout_message)
    }

    private fun navigateToWebPage(url: String, title: String) {
        findNavController().navigate(RequestorNavigationActions.toWebView(url, title))
    }

    private fun navigateToRequestHistory() {
        // Passes the request list from the navigation arguments, not the list currently shown.
        findNavController().navigate(RequestorNavigationActions.toAccessBlocked(navArgs.requests))
    }
}
