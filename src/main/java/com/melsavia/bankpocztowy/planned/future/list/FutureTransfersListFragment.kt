/*
 * Shows a paged list of future transfers inside a parent fragment, with a header row, a load-state
 * footer, a progress view and an error view. The paging adapter reports each load-state change,
 * with its current item count, to FutureTransfersListViewModel. That view model turns them into a
 * ViewState, which renderState applies to view visibility. Item clicks go to the view model and
 * come back as ViewEvents that navigate. Results posted on the parent's fragment manager show a
 * message and refresh the list.
 */
package com.melsavia.bankpocztowy.planned.future.list

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.ConcatAdapter
import actionmessage.getActionMessage
import actionmessage.showActionMessage
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.extensions.updateOverScrollOnLayout
import com.melsavia.bankpocztowy.helpers.DividerDecoration
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.planned.PlannedOperationsAdapter
import com.melsavia.bankpocztowy.planned.PlannedOperationsViewModel
import com.melsavia.bankpocztowy.planned.future.details.FutureTransferDetailsMode
import com.melsavia.bankpocztowy.planned.future.list.FutureTransfersListViewModel.ViewEvent
import com.melsavia.bankpocztowy.planned.future.list.FutureTransfersListViewModel.ViewState
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.widget.LoadStateFooterAdapter
import app.binding.FutureTransferOperationsBinding as FragmentFutureTransfersListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class FutureTransfersListFragment : BaseFragmentKt(R.layout.fragment_future_transfers_list) {

    private val binding by FragmentViewBindingProperty(FragmentFutureTransfersListBinding::bind)

    /**
     * Scoped to the parent fragment, so this fragment shares the parent's instance;
     * requireParentFragment throws if this fragment has no parent.
     */
    private val plannedOperationsViewModel by viewModel<PlannedOperationsViewModel>(
        ownerProducer = ::requireParentFragment
    )
    /**
     * Reading searchType here creates or fetches the parent-scoped model first, and the value is
     * passed once as a construction parameter.
     */
    private val futureTransfersViewModel: FutureTransfersListViewModel by viewModel {
        parametersOf(plannedOperationsViewModel.searchType)
    }

    /**
     * Created on first use without locking, so it must only be touched from the main thread, as
     * every use in this class is.
     */
    private val pagingAdapter: FutureTransfersAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FutureTransfersAdapter(futureTransfersViewModel::goToDetails)
    }

    /**
     * Held in a field so the same listener instance can be removed in onDestroyView; the view
     * model gets the load states and the adapter's current item count together.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { loadStates ->
        val numberOfItems = pagingAdapter.itemCount
        futureTransfersViewModel.onLoadStateChanged(loadStates, numberOfItems)
    }

    // <editor-fold desc="Fragment life-cycle methods">
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(binding)
        observeData(futureTransfersViewModel)
        observeActionResult()
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, but initViews adds this listener on each
        // onViewCreated. Removing it here keeps a recreated view from getting duplicate callbacks.
        pagingAdapter.removeLoadStateListener(loadStateListener)
        super.onDestroyView()
    }
    // </editor-fold>

    // <editor-fold desc="Fragment setup">
    private fun initViews(binding: FragmentFutureTransfersListBinding) {
        pagingAdapter.addLoadStateListener(loadStateListener)
        binding.futureTransferOperationsList.apply {
            // Rows appear in this order: the header from PlannedOperationsAdapter, then the paged
            // transfers, then the footer that shows append load state and retries through the
            // paging adapter.
            adapter = ConcatAdapter(
                PlannedOperationsAdapter(R.layout.future_transfers_list_header_view, futureTransfersViewModel::retry),
                pagingAdapter.withLoadStateFooter(
                    LoadStateFooterAdapter(pagingAdapter::retry)
                ),
            )
            // The !! throws if the divider drawable cannot be loaded.
            val dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_74_12)!!
            addItemDecoration(DividerDecoration(dividerDrawable))
        }
        binding.errorLayout.dataErrorText.setText(R.string.error_unknown_error)
        // Retries the failed load through the paging adapter itself, not through the view model.
        binding.errorLayout.retryButton.setOnClickListener { pagingAdapter.retry() }
    }
    // </editor-fold>

    // <editor-fold desc="Destination result observers">
    private fun observeActionResult() {
        // Listens on the parent fragment's parent manager under "ACTION_RESULT_KEY". It is bound
        // to the view lifecycle, so the listener is dropped when this view is destroyed.
        requireParentFragment().parentFragmentManager.setFragmentResultListener("ACTION_RESULT_KEY", viewLifecycleOwner) { _, bundle ->
            showActionMessage(
                context = requireContext(),
                args = bundle.getActionMessage("ACTION_MESSAGE_KEY"),
                rootView = binding.root,
            )
            // Reloads the paged data from the start after a result arrives.
            pagingAdapter.refresh()
        }
    }
    // </editor-fold>

    // <editor-fold desc="View model observers">
    private fun observeData(model: FutureTransfersListViewModel) {
        model.viewState.observe(viewLifecycleOwner) { viewState ->
            renderState(binding, viewState)
        }
        model.viewEvent.addObserver(viewLifecycleOwner, ::onViewEvent)
        model.pagingData.observe(viewLifecycleOwner) {
            // Uses the fragment lifecycle, not the view lifecycle, as the scope for submitting
            // pages.
            pagingAdapter.submitData(lifecycle, it)
        }
    }

    private fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.GoToDetails -> {
                findNavController().navigate(
                    R.id.futureTransferDetailsFragment,
                    bundleOf("mode" to FutureTransferDetailsMode.Provided(event.futureTransfer)),
                )
            }

            is ViewEvent.Retry -> {
                // Opens the main screen with its transfer fragment.
                MainScreenActivity.startWithFragment(requireActivity(), MainScreenActivity.DisplayFragment.TRANSFER)
            }
        }
    }
    // </editor-fold>

    // <editor-fold desc="Render methods">
    private fun renderState(binding: FragmentFutureTransfersListBinding, viewState: ViewState) {
        binding.progressLayout.progressContainer.isVisible = viewState.loadingVisible
        binding.errorLayout.container.isVisible = viewState.errorVisible
        // The list is hidden unless the state marks the paged list visible, independent of the
        // loading and error flags.
        binding.futureTransferOperationsList.isGone = !viewState.pagedListVisible

        // Runs after each state change, once the visibility updates above are applied.
        binding.futureTransferOperationsList.updateOverScrollOnLayout()
    }
    // </editor-fold>
}
