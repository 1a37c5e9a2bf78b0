/*
 * Lets the user narrow a history list by product, amount bounds and date range type, then hands
 * the chosen filter back to the calling screen. The view model is built from the navigation
 * arguments and holds all filter state. The fragment only draws that state and passes user input
 * on to the view model. Events observed from the view model trigger row redraws, a snackbar,
 * navigation or the return of the filter. The date range type is picked on a separate screen, and
 * its result comes back through the parent fragment manager under a string key.
 */
package com.melsavia.bankpocztowy.history.filter

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import com.google.android.material.snackbar.Snackbar
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.FiltersListBinding as FragmentHistoryFilterBinding
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterDateRangeType
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.history.filter.HistoryFilterViewModel.HistoryFilterEvent
import com.melsavia.bankpocztowy.history.filter.HistoryFilterViewModel.HistoryFilterEvent.FilterAccepted
import com.melsavia.bankpocztowy.history.filter.HistoryFilterViewModel.HistoryFilterEvent.FooterViewStateChanged
import com.melsavia.bankpocztowy.history.filter.HistoryFilterViewModel.HistoryFilterEvent.GoToFilterRange
import com.melsavia.bankpocztowy.history.filter.HistoryFilterViewModel.HistoryFilterEvent.InvalidAmountRange
import com.melsavia.bankpocztowy.history.filter.HistoryFilterViewModel.HistoryFilterEvent.ProductSelectionChanged
import app.util.AndroidVersion.isAndroidTiramisu
import navigation.requestorDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R
import kotlin.LazyThreadSafetyMode

class HistoryFilterFragment : BaseFragmentKt(R.layout.fragment_history_filter) {

    private val binding by FragmentViewBindingProperty(FragmentHistoryFilterBinding::bind)

    private val navArgs by navArgs<HistoryFilterFragmentArgs>()
    private val viewModel by viewModel<HistoryFilterViewModel> {
        // The three navigation arguments are passed to the view model by position, so their order
        // must match its constructor parameters.
        parametersOf(navArgs.products, navArgs.filter, navArgs.openedBy)
    }

    private val productsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // The adapter keeps no selection of its own; each row asks the view model whether its
        // position is selected.
        ProductListAdapter(
            isProductAtPositionSelected = { position -> viewModel.isProductSelected(position) },
            onProductAtPositionClick = { position -> viewModel.selectProduct(position) }
        )
    }

    private val footerAdapter: HistoryFilterFooterAdapter by lazy(LazyThreadSafetyMode.NONE) {
        HistoryFilterFooterAdapter(
            state = viewModel.historyFilterFooterViewState,
            onAfterValueFromChanged = { editable -> viewModel.setMinAmount(editable) },
            onAfterValueToChanged = { editable -> viewModel.setMaxAmount(editable) },
            onRangeTypeClick = { viewModel.openDateRangeFilter() },
            onClearClick = { viewModel.resetFilter() },
            onConfirmClick = { viewModel.applyFilter() },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler(binding)
        viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
        registerDateRangeListener()
    }

    private fun registerDateRangeListener() {
        // The listener is tied to the view lifecycle, so it is removed with the view and
        // registered again when the view is recreated.
        parentFragmentManager.setFragmentResultListener("DATE_RANGE_RESULT_KEY", viewLifecycleOwner) { _, data ->
            val rangeType = readDateRangeType(data)
            viewModel.setDateRangeType(rangeType)
        }
    }

    private fun setupRecycler(binding: FragmentHistoryFilterBinding) {
        // With products shown, the list joins a header, the product rows and the footer through a
        // ConcatAdapter; otherwise the footer fills the list alone.
        if (viewModel.showProducts) {
            productsAdapter.submitList(viewModel.products)
            binding.filtersList.adapter = ConcatAdapter(
                HistoryFilterHeaderAdapter(),
                productsAdapter,
                footerAdapter.also {
                    it.state = viewModel.historyFilterFooterViewState
                }
            )
        } else {
            binding.filtersList.adapter = footerAdapter
        }
    }

    private fun onViewEvent(event: HistoryFilterEvent) {
        when (event) {
            is ProductSelectionChanged -> {
                // Only the two rows whose selection changed are rebound; for example, moving the
                // selection from 0 to 2 redraws rows 0 and 2.
                productsAdapter.notifyItemChanged(event.previousSelectedPosition)
                productsAdapter.notifyItemChanged(event.currentSelectedPosition)
            }
            is FilterAccepted -> {
                // The filter result is set before navigating back, so it is waiting for the
                // calling screen's listener.
                setFragmentResult("FILTER_RESULT_KEY", bundleOf("RANGE_TYPE_KEY" to event.filter))
                requestorDirections().navigateBack()
            }
            is FooterViewStateChanged -> {
                footerAdapter.state = event.state
                // The footer's state is swapped first, so rebinding its position 0 shows the new
                // values.
                footerAdapter.notifyItemChanged(0)
            }
            InvalidAmountRange -> {
                Snackbar.make(
                    binding.container,
                    R.string.history_filter_invalid_values_range,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            is GoToFilterRange -> {
                requestorDirections().navigate(HistoryFilterFragmentDirections.actionToHistoryFilterRange(event.rangeType))
            }
        }
    }

    private fun readDateRangeType(data: Bundle): HistoryFilterDateRangeType {
        // On API 33 and later the class-typed getParcelable overload is used; older versions fall
        // back to the deprecated form.
        val rangeType = if (isAndroidTiramisu()) {
            data.getParcelable("DATE_RANGE_TYPE_KEY", HistoryFilterDateRangeType::class.java)
        } else {
            @Suppress("DEPRECATION")
            data.getParcelable<HistoryFilterDateRangeType>("DATE_RANGE_TYPE_KEY")
        }
        // A missing value throws IllegalArgumentException here, so the view model never gets a
        // null range type.
        requireNotNull(rangeType)
        return rangeType
    }
}
