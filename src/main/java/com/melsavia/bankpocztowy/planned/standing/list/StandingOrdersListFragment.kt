/*
 * Shows the standing orders as a list under a header, and switches between loading, error and list
 * views according to the list view model's state. The planned-operations view model is scoped to
 * the parent fragment and supplies the search type used to create this fragment's own view model.
 * Results posted under the action and details keys to the fragment manager that holds the parent
 * fragment make the list reload. Item clicks open the details screen, and the header's back action
 * returns to the main screen's transfer view.
 */
package com.melsavia.bankpocztowy.planned.standing.list

import actionmessage.actionMessageFromBundle
import actionmessage.showActionMessage
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.StandingOrdersBinding as FragmentStandingOrdersListBinding
import com.melsavia.bankpocztowy.extensions.updateOverScrollOnLayout
import com.melsavia.bankpocztowy.helpers.DividerDecoration
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.planned.PlannedOperationsAdapter
import com.melsavia.bankpocztowy.planned.PlannedOperationsViewModel
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class StandingOrdersListFragment :
    BaseFragmentKt(R.layout.fragment_standing_orders_list) {

    private val binding by FragmentViewBindingProperty(FragmentStandingOrdersListBinding::bind)

    /**
     * Scoped to the parent fragment rather than to this one, so it lives as long as the parent
     * does.
     */
    private val plannedOperationsViewModel: PlannedOperationsViewModel by viewModel(
        ownerProducer = ::requireParentFragment
    )
    /**
     * The search type is read from the parent-scoped view model when this view model is first
     * created, so the parent fragment must be attached at that point.
     */
    private val standingOrdersListViewModel: StandingOrdersListViewModel by viewModel {
        parametersOf(plannedOperationsViewModel.searchType)
    }
    /**
     * Created on first use without locking; a click on an item goes straight to the list view
     * model.
     */
    private val standingOrdersListAdapter: StandingOrdersAdapter by lazy(LazyThreadSafetyMode.NONE) {
        StandingOrdersAdapter(
            standingOrdersListViewModel::onStandingOrderClicked
        )
    }

    private fun registerActionResultListener() {
        // The listener sits on the fragment manager that holds the parent fragment and is tied to
        // this view's lifecycle, so it is dropped when the view is destroyed.
        requireParentFragment().parentFragmentManager.setFragmentResultListener(
            "ACTION_RESULT_KEY",
            viewLifecycleOwner
        ) { _, bundle ->
            val context = requireContext()
            val message = actionMessageFromBundle(bundle, "ACTION_MESSAGE_KEY")
            showActionMessage(context, message, binding.root)

            standingOrdersListViewModel.refresh()
        }
    }

    private fun registerDetailsResultListener() {
        requireParentFragment().parentFragmentManager.setFragmentResultListener(
            "DETAILS_RESULT_KEY",
            viewLifecycleOwner
        ) { _, _ ->
            standingOrdersListViewModel.refresh()
        }
    }

    private fun initViews(binding: FragmentStandingOrdersListBinding) {
        // The header adapter comes first in the ConcatAdapter, so the header row always sits above
        // the orders.
        binding.standingOrdersList.adapter = ConcatAdapter(
            PlannedOperationsAdapter(
                R.layout.standing_orders_list_header_view,
                standingOrdersListViewModel::onBackClicked
            ),
            standingOrdersListAdapter
        )
        binding.standingOrdersList.addItemDecoration(
            DividerDecoration(
                ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_74_12)!!
            )
        )
        // The error text is always the unknown-error string, whatever the cause; retry asks the
        // view model to reload.
        binding.errorLayout.dataErrorText.setText(R.string.error_unknown_error)
        binding.errorLayout.retryButton.setOnClickListener {
            standingOrdersListViewModel.refresh()
        }
    }

    private fun observeData(viewModel: StandingOrdersListViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            updateViews(binding, viewState)
        }
        // Events use addObserver rather than observe, and each one goes to onViewEvent.
        viewModel.viewEvent.addObserver(viewLifecycleOwner, ::onViewEvent)
    }

    private fun onViewEvent(event: StandingOrdersListViewModel.ViewEvent) {
        when (event) {
            is StandingOrdersListViewModel.ViewEvent.GoToDetails -> {
                findNavController().navigate(
                    R.id.standingOrderDetailsFragment,
                    bundleOf(
                        "productId" to event.standingOrder.productId,
                        "standingOrderId" to event.standingOrder.standingOrderId
                    )
                )
            }

            StandingOrdersListViewModel.ViewEvent.NavigateBack -> {
                // With CLEAR_TOP, any activities above an existing MainScreenActivity in the task
                // are finished, and the extra asks it for the transfer screen.
                startActivity(
                    Intent(requireContext(), MainScreenActivity::class.java)
                        .putExtra(
                            "DISPLAY_FRAGMENT",
                            MainScreenActivity.DisplayFragment.TRANSFER
                        ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
            }
        }
    }

    private fun updateViews(
        binding: FragmentStandingOrdersListBinding,
        viewState: StandingOrdersListViewModel.ViewState
    ) {
        // Each of the three states shows its own container and hides the other two; for example,
        // Error shows only the error layout.
        binding.progressLayout.progressContainer.isVisible =
            viewState is StandingOrdersListViewModel.ViewState.Loading
        binding.errorLayout.container.isVisible =
            viewState is StandingOrdersListViewModel.ViewState.Error
        binding.standingOrdersList.isVisible =
            viewState is StandingOrdersListViewModel.ViewState.Success
        if (viewState is StandingOrdersListViewModel.ViewState.Success) {
            // The overscroll is updated in the commit callback, after the diff is applied, so it
            // matches the new item count.
            standingOrdersListAdapter.submitList(viewState.standingOrders) {
                binding.standingOrdersList.updateOverScrollOnLayout()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is set before observing, so the first state lands in a list that is already
        // set up.
        initViews(binding)
        observeData(standingOrdersListViewModel)
        registerActionResultListener()
        registerDetailsResultListener()
    }
}
