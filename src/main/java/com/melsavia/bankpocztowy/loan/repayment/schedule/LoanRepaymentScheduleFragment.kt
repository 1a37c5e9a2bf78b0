/*
 * Shows a loan's repayment schedule as a list. The view model is built from the loan in the
 * navigation arguments. Its view state is drawn into the binding by a renderer that feeds the list
 * adapter, and its events lead to an installment's details screen. On view creation the list and
 * the retry button are set up before observing starts and the schedule is requested. Scrolling
 * reports the last visible row so the view model can load more items.
 */
package com.melsavia.bankpocztowy.loan.repayment.schedule

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.ScheduleContainerBinding as FragmentLoanRepaymentScheduleBinding
import com.melsavia.bankpocztowy.helpers.DividerDecoration
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class LoanRepaymentScheduleFragment : BaseFragmentKt(R.layout.fragment_loan_repayment_schedule) {

    private val navArgs by navArgs<LoanRepaymentScheduleFragmentArgs>()
    /**
     * Built lazily on first render, it shares the same adapter instance that is attached to the
     * list, so the rows it renders appear in the RecyclerView.
     */
    private val binder by lazy(LazyThreadSafetyMode.NONE) { LoanRepaymentScheduleRenderer(scheduleAdapter) }
    private val binding: FragmentLoanRepaymentScheduleBinding by FragmentViewBindingProperty(FragmentLoanRepaymentScheduleBinding::bind)
    /**
     * Row clicks go to the view model, which answers with a GoToInstallmentDetails event instead
     * of navigating here.
     */
    private val scheduleAdapter by lazy(LazyThreadSafetyMode.NONE) { LoanRepaymentScheduleAdapter(viewModel::openInstallmentDetails) }
    private val viewModel: LoanRepaymentScheduleViewModel by viewModel {
        parametersOf(navArgs.loan)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupErrorView()

        observeViewModel()
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the destroyed view be released while the fragment, which
        // keeps the lazily built adapter, stays alive.
        binding.scheduleList.scheduleList.adapter = null
        super.onDestroyView()
    }

    private fun observeViewModel() {
        // Both requests run on every view creation, before the observers are attached, and their
        // results reach the screen only through viewState.
        viewModel.getSchedule()
        viewModel.getVacationSuspensionDescription()

        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            binder.render(binding, viewState)
        }
        viewModel.viewEvent.observe(viewLifecycleOwner) { event ->
            onViewEvent(event)
        }
    }

    private fun onViewEvent(event: LoanRepaymentScheduleViewModel.ViewEvent) {
        when (event) {
            is LoanRepaymentScheduleViewModel.ViewEvent.GoToInstallmentDetails ->
                findNavController().navigate(
                    LoanRepaymentScheduleFragmentDirections.actionLoanRepaymentScheduleFragmentToLoanRepaymentDetailsFragment(event.loanId, event.installment)
                )
        }
    }

    private fun setupErrorView() {
        binding.errorContainer.errorMessage.setText(R.string.error_unknown_error)
        binding.errorContainer.retryButton.setOnClickListener {
            // Retry repeats only the schedule request, not the vacation suspension description.
            viewModel.getSchedule()
        }
    }

    private fun setupRecyclerView() {
        binding.scheduleList.scheduleList.adapter = scheduleAdapter

        binding.scheduleList.scheduleList.apply {
            // The !! throws if the divider drawable cannot be loaded.
            addItemDecoration(DividerDecoration(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.list_divider_16_16
                )!!
            ))

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Reports the last visible row of the list to the view model
                    val lastVisiblePosition =
                        (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // This runs on every scroll state change, including becoming idle. The cast
                    // requires the list's layout manager to be a LinearLayoutManager.
                    viewModel.getMoreItems(lastVisiblePosition)
                }
            })
        }

    }
}
