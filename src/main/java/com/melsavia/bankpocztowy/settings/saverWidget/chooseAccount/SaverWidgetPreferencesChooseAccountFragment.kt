/*
 * Lets the user toggle savings accounts for the widget and hands the final selection back to the
 * previous screen. The view model is built from the initialSelection navigation argument, and row
 * taps go to its toggleSavingSelectionAt. It answers through view events: NotifyItemChangedAt
 * redraws one row, while ConfirmSelection publishes the selection as a fragment result and leaves
 * the screen.
 */
package com.melsavia.bankpocztowy.settings.saverWidget.chooseAccount

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.databinding.FragmentSaverWidgetPreferencesChooseAccountBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import androidx.navigation.fragment.NavHostFragment
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class SaverWidgetPreferencesChooseAccountFragment :
        BaseFragmentKt(R.layout.fragment_saver_widget_preferences_choose_account) {

    private val viewBindingProperty = FragmentViewBindingProperty(FragmentSaverWidgetPreferencesChooseAccountBinding::bind)
    private val binding by viewBindingProperty

    /**
     * navArgs is declared below but is lazy, so reading it here on the first use of viewModel
     * works.
     */
    private val viewModel: SaverWidgetPreferencesChooseAccountViewModel by viewModel {
        parametersOf(navArgs.initialSelection)
    }
    /**
     * The adapter is created once on first use, on the main thread, so the lazy needs no
     * synchronization. It lives as long as the fragment, not just the view.
     */
    private val savingsAdapter by lazy(LazyThreadSafetyMode.NONE) { SaverWidgetPreferencesChooseAccountAdapter(viewModel::toggleSavingSelectionAt) }
    private val navArgs by navArgs<SaverWidgetPreferencesChooseAccountFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setupViews()
        viewModel.viewEvent.addObserver(
                viewLifecycleOwner,
                ::onViewEvent
        )
    }

    private fun FragmentSaverWidgetPreferencesChooseAccountBinding.setupViews() {
        savingsList.adapter = savingsAdapter
        // The list is submitted only once. Later selection changes reach the screen through
        // NotifyItemChangedAt events, not through new submissions.
        savingsAdapter.submitList(viewModel.savingSelection)
        confirmButton.setOnClickListener { viewModel.confirmSelection() }
    }

    private fun onViewEvent(event: SaverWidgetPreferencesChooseAccountViewModel.ViewEvent) {
        when (event) {
            is SaverWidgetPreferencesChooseAccountViewModel.ViewEvent.ConfirmSelection -> {
                // The result is set before popping, so the screen underneath can read it under
                // CHOOSE_ACCOUNT_RESULT_KEY once it is back on top. Its listener must use the same
                // key strings.
                setFragmentResult(
                        "CHOOSE_ACCOUNT_RESULT_KEY",
                        bundleOf("ACCOUNT_SELECTION_KEY" to event.savingSelection)
                )
                NavHostFragment.findNavController(this).popBackStack()
            }
            is SaverWidgetPreferencesChooseAccountViewModel.ViewEvent.NotifyItemChangedAt -> {
                savingsAdapter.notifyItemChanged(event.position)
            }
        }
    }
}
