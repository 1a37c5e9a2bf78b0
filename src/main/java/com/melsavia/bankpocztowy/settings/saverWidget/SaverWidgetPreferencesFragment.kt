/*
 * Shows and edits a saver widget's settings. The view model owns the screen state and one-off
 * events, and the fragment only mirrors them. Each ViewState is drawn onto the layout, and each
 * ViewEvent leads to a navigation or a dialog. User actions (save, retry, open account choice,
 * toggle the switch) are forwarded straight to the view model. The account picked on the
 * choose-account screen comes back as a fragment result and is handed to the view model, which
 * then emits a new state.
 */
package com.melsavia.bankpocztowy.settings.saverWidget

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.common.confirmation.ConfirmationInput
import app.binding.SavingsSettingsBinding as FragmentSaverWidgetPreferencesBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.settings.saverWidget.SaverWidgetPreferencesViewModel.ViewEvent
import com.melsavia.bankpocztowy.settings.saverWidget.SaverWidgetPreferencesViewModel.ViewState
import com.melsavia.bankpocztowy.settings.saverWidget.chooseAccount.SaverWidgetPreferencesChooseAccountSelection
import com.melsavia.bankpocztowy.utils.DialogUtils
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class SaverWidgetPreferencesFragment :
    BaseFragmentKt(R.layout.fragment_saver_widget_preferences) {

    /**
     * The binding is produced with the generated bind function on the fragment's view, so it is
     * only usable between onViewCreated and view destruction.
     */
    private val binding: FragmentSaverWidgetPreferencesBinding by FragmentViewBindingProperty(
        FragmentSaverWidgetPreferencesBinding::bind
    )
    private val viewModel: SaverWidgetPreferencesViewModel by viewModel()
    /**
     * Built on first use with a builder whose violation callback is the view model's
     * showViolations, so resolving it also creates the view model.
     */
    private val errorPresenter: ErrorHandler by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(
            ErrorHandler.Builder(
                onViolations = viewModel::showViolations
            )
        )
    }
    /**
     * Held by the fragment instance rather than the view, so a recreated view gets the same
     * adapter and its current list back.
     */
    private val adapter: SavingSelectionAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SavingSelectionAdapter()
    }

    // Receives the selection made on the choose-account screen.
    private fun setupChooseAccountResult() {
        // Bound to viewLifecycleOwner, so a result is delivered only while the view is at least
        // started. The listener is removed when the view is destroyed. The key has to match the
        // one the choose-account screen sets its result under.
        parentFragmentManager.setFragmentResultListener(
            "CHOOSE_ACCOUNT_RESULT_KEY",
            viewLifecycleOwner,
        ) { _, bundle ->
            val result: SaverWidgetPreferencesChooseAccountSelection? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed overload is used; older versions fall back to the
                // deprecated untyped call below.
                bundle.getParcelable(
                    "ACCOUNT_SELECTION_KEY",
                    SaverWidgetPreferencesChooseAccountSelection::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("ACCOUNT_SELECTION_KEY")
            }

            // If the bundle has no parcelable under the key, requireNotNull throws
            // IllegalArgumentException instead of passing null on.
            viewModel.updateSavingsSelection(
                requireNotNull(result)
            )
        }
    }

    private fun bindListeners(binding: FragmentSaverWidgetPreferencesBinding) {
        binding.saveChangesButton.setOnClickListener {
            viewModel.modifyWidget()
        }

        binding.dataContainer.setOnClickListener {
            viewModel.goToChooseAccount()
        }

        binding.errorLayout.retryButton.setOnClickListener {
            viewModel.getWidget()
        }

        // CompoundButton also fires this when renderState sets isChecked to a different value, so
        // programmatic updates reach setShowSettings as well.
        binding.saverWidgetVisibilitySwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setShowSettings(isChecked)
        }

        binding.savingsList.adapter = adapter
    }

    private fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.GoToConfirmation -> {
                // The success header depends on the saved value: showSettings true gives the "on"
                // title, false the "off" title. The confirmation offers a single go-back button.
                findNavController()
                    .navigate(
                        SaverWidgetPreferencesFragmentDirections.actionSaverWidgetPreferencesFragmentToSaverWidgetPreferencesConfirmationFragment(
                            ConfirmationInput(
                                type = ConfirmationInput.Type.SUCCESS,
                                header = getString(
                                    if (event.showSettings) {
                                        R.string.saver_widget_preferences_on_title
                                    } else {
                                        R.string.saver_widget_preferences_off_title
                                    }
                                ),
                                firstButtonTitle = getString(R.string.go_back)
                            )
                        )
                    )
            }

            is ViewEvent.HandleModifyWidgetError -> {
                errorPresenter.handleError(requireContext(), event.throwable)
            }

            is ViewEvent.ShowViolationsMessage -> {
                DialogUtils.showStringOkDialog(
                    requireContext(),
                    event.message,
                    R.string.ok_text,
                    null
                )
            }

            ViewEvent.NoSavingsSelected -> {
                DialogUtils.showOkDialog(
                    requireContext(),
                    R.string.no_accounts_selected,
                    R.string.ok_text,
                    null
                )
            }

            is ViewEvent.GoToChooseAccount -> {
                // The current selection is wrapped and passed along, so the choose-account screen
                // opens with it preselected.
                findNavController()
                    .navigate(
                        SaverWidgetPreferencesFragmentDirections.actionSaverWidgetPreferencesFragmentToSaverWidgetPreferencesChooseAccountFragment(
                            SaverWidgetPreferencesChooseAccountSelection(event.savingsSelection)
                        )
                    )
            }
        }
    }

    /**
     * Every visibility flag is applied on each state, so a stale view cannot stay shown. The list,
     * the hint and the arrow share savingsSelectionVisible. When it is false, those three are
     * hidden and dataContainer stops being clickable, so goToChooseAccount cannot fire. Loading
     * and error layouts are toggled independently of widgetLoaded.
     */
    private fun renderState(binding: FragmentSaverWidgetPreferencesBinding, state: ViewState) {
        adapter.submitList(state.selectedSavings)

        binding.mainView.isVisible = state.widgetLoaded
        binding.dataContainer.isGone = state.dataContainerVisible.not()
        binding.noAccountView.isGone = state.noAccountViewVisible.not()
        binding.savingsList.isGone = state.savingsSelectionVisible.not()
        binding.chooseGoalHint.isGone = state.savingsSelectionVisible.not()
        binding.chooseAccountArrow.isGone = state.savingsSelectionVisible.not()
        binding.saveChangesButton.isGone = state.saveChangesButtonVisible.not()
        binding.dataContainer.isClickable = state.savingsSelectionVisible

        binding.progressLayout.root.isGone = state.loadingVisible.not()
        binding.errorLayout.container.isGone = state.errorVisible.not()

        binding.saverWidgetVisibilitySwitch.isChecked = state.showSettings
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindListeners(binding)

        viewModel.viewState.observe(viewLifecycleOwner) {
            renderState(binding, it)
        }

        viewModel.viewEvent.addObserver(viewLifecycleOwner) {
            onViewEvent(it)
        }

        // Registered after the observers, inside onViewCreated, because it needs
        // viewLifecycleOwner, which exists only once the view does.
        setupChooseAccountResult()
    }
}
