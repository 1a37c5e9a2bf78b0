/*
 * Shows a searchable list of top-up counterparties, with an optional header row above it, driven
 * by a view model built from the shared TopUpViewModel. The view model's state stream toggles the
 * loader, content, error and empty-result views and refreshes the list. Its event stream triggers
 * navigation or opening TransferNotAvailableActivity. The search menu item forwards expand,
 * collapse and submitted queries to the view model. The menu provider is added in onViewCreated
 * and removed in onDestroyView, so the search menu lasts only as long as the fragment's view.
 */
package com.melsavia.bankpocztowy.transfers.topup.list

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.SearchResultsBinding as FragmentTransferTopupListBinding
import com.melsavia.bankpocztowy.helpers.DividerDecoration
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.transfers.topup.TopUpViewModel
import com.melsavia.bankpocztowy.transfers.topup.list.CounterpartyAdapter
import com.melsavia.bankpocztowy.transfers.topup.list.TopUpHeaderAdapter
import com.melsavia.bankpocztowy.transfers.topup.list.TopUpListViewModel
import com.melsavia.bankpocztowy.transfers.topup.list.TopupListAll
import com.melsavia.bankpocztowy.transfers.topup.list.TopupListRecent
import com.melsavia.bankpocztowy.transfers.topup.list.TopupListFavorite
import com.melsavia.bankpocztowy.transfers.topup.list.TopUpListDirections
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferNotAvailableActivity
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class TopUpListFragment : BaseFragmentKt(R.layout.fragment_transfer_topup_list) {

  private val binding by FragmentViewBindingProperty(FragmentTransferTopupListBinding::bind)

  /**
   * Passing the shared TopUpViewModel as a Koin parameter gives this list view model access to the
   * same instance the other top-up screens resolve through getSharedViewModel.
   */
  private val viewModel: TopUpListViewModel by viewModel {
    parametersOf(getSharedViewModel<TopUpViewModel>())
  }

  private val headerAdapter by lazy {
    TopUpHeaderAdapter {
      viewModel.openAllTopups()
    }
  }
  private val counterpartyAdapter by lazy {
    CounterpartyAdapter { viewModel.selectCounterparty(it) }
  }
  /**
   * Built eagerly when the fragment is constructed, which forces both lazy adapters at that point;
   * the header starts as the first section.
   */
  private val concatAdapter = ConcatAdapter(
    headerAdapter,
    counterpartyAdapter
  )

  private val menuHost by lazy { requireActivity() }
  private val menuProvider = object : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
      menuInflater.inflate(R.menu.menu_search, menu)

      menu.findItem(R.id.search).setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
          viewModel.onSearchExpanded()
          return true
        }

        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
          viewModel.onSearchCollapsed()
          return true
        }
      }).actionView?.let {
        (it as? SearchView)?.apply {
          // Lets the expanded search field take the full toolbar width instead of the default
          // limit.
          maxWidth = Integer.MAX_VALUE
          setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Typing does not filter the list; only a submitted query reaches the view model.
            override fun onQueryTextChange(newText: String?) = false

            override fun onQueryTextSubmit(query: String?): Boolean {
              viewModel.onSearchChanged(query)
              // Returning false leaves the SearchView's default submit handling in place.
              return false
            }
          })
        }
      }
    }

    override fun onMenuItemSelected(menuItem: MenuItem) = false
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The host is the activity, which outlives this view; without removal the next onViewCreated
    // would add a second provider and duplicate the search item.
    menuHost.removeMenuProvider(menuProvider)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupViews()
    observeViewModel()
    viewModel.loadDataIfNeeded()
    // Added after observers are set up, so search callbacks only reach a view model whose state is
    // already being rendered.
    menuHost.addMenuProvider(menuProvider)
  }

  private fun navigateToFirstStep() {
    findNavController().navigate(TopUpListDirections.toPhoneBookPermissionFragment())
  }

  private fun navigateToSecondStep() {
    findNavController().navigate(TopUpListDirections.toTopUpTransferDetailsFragment())
  }

  private fun observeViewModel() {
    viewModel.state.observe(viewLifecycleOwner) { renderState(it) }
    viewModel.event.observe(viewLifecycleOwner) { handleEvent(it) }
  }

  /**
   * Events are matched against the single INSTANCE objects; any other value is ignored.
   */
  private fun handleEvent(event: Any) {
    when(event) {
      TopupListAll.INSTANCE -> navigateToFirstStep()
      TopupListFavorite.INSTANCE -> navigateToSecondStep()
      TopupListRecent.INSTANCE -> openTransferNotAvailable()
    }
  }

  private fun renderState(state: ViewState) = with(binding) {
    setLoading(state.loaderVisible)
    content.isVisible = state.contentVisible
    errorView.root.isVisible = state.errorVisible
    // List and header are updated only while content is shown, so error or loading states keep the
    // last list.
    if (state.contentVisible) {
      if (state.headerAdapterVisible)
        // ConcatAdapter ignores adding an adapter it already holds and removing one it lacks, so
        // repeated renders neither duplicate nor fail on the header.
        concatAdapter.addAdapter(0, headerAdapter)
      else concatAdapter.removeAdapter(headerAdapter)

      counterpartyAdapter.submitList(state.counterparties)
      noSearchResults.root.isVisible = state.emptyResultsVisible
    }
  }

  private fun setupViews() = with(binding) {
    errorView.dataErrorText.setText(R.string.error_unknown_error)
    errorView.retryButton.setOnClickListener { viewModel.loadDataForce() }

    recycler.addItemDecoration(
      DividerDecoration(
        ContextCompat.getDrawable(
          requireContext(),
          R.drawable.list_divider_64_14
        )!!
      )
    )
    recycler.adapter = concatAdapter
  }

  private fun openTransferNotAvailable() {
    startActivity(Intent(requireContext(), TransferNotAvailableActivity::class.java).putExtra(
      "TITLE", getString(R.string.transfer_topup_title)
    ))
    // Finishing the host activity means going back from the opened screen does not return to this
    // list.
    requireActivity().finish()
  }
}
