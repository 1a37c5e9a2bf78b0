package com.melsavia.bankpocztowy.settings.statements.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.settings.statements.list.StatementsListViewModel.ViewEvent
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the statements list in Compose and turns one-off view-model events into navigation or
 * error dialogs.
 */
class StatementsListFragment : BaseFragmentKt() {
    private val viewModel: StatementsListViewModel by viewModel()
    private val dialogHelper: ErrorHandler by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition lives until the fragment's view lifecycle is destroyed, not merely
            // until the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state = rememberLazyListState()

                // Scrolls the list back to the top whenever it has no statements.
                LaunchedEffect(viewModel.statements) {
                    if (viewModel.statements.isEmpty()) {
                        state.scrollToItem(0)
                    }
                }

                showStatementsListView(
                    modifier = Modifier.fillMaxSize().background(Color.White),
                    loadingVisible = viewModel.loadingVisible,
                    statements = viewModel.statements,
                    rvState = state,
                    errorVisible = viewModel.errorVisible,
                    saveEnabled = viewModel.saveEnabled,
                    setStatementAccepted = viewModel::onAcceptedAtIndexChange,
                    onStatementToggled = viewModel::onToggleExpandedAtIndex,
                    onRetry = viewModel::loadStatements,
                    onSaveSelectedAgreements = viewModel::onSaveClick,
                )
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle drops the observer when the view is destroyed, so a
        // recreated view never gets duplicate events.
        viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
        registerReloadListener()
    }

    private fun registerReloadListener() {
        // Another fragment posting a result under this key triggers a fresh load. Tying the
        // listener to the view lifecycle removes it along with the view.
        parentFragmentManager.setFragmentResultListener("STATEMENTS_RELOAD_RESULT_KEY", viewLifecycleOwner) { _, _ ->
            viewModel.loadStatements()
        }
    }

    private fun onViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ViewEvent.AgreementsSaved -> {
                findNavController().navigate(
                    StatementsListFragmentDirections.toModifyStatementAgreementsAction(
                        agreements = viewEvent.agreements,
                        orderId = viewEvent.orderId,
                    ),
                )
            }
            is ViewEvent.ErrorOccurred -> {
                // Events are only delivered while the view is active, so the fragment is attached
                // and requireContext does not throw here.
                dialogHelper.handleError(requireContext(), viewEvent.throwable)
            }
        }
    }
}
