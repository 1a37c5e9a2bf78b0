/*
 * Shows a Compose screen listing statements that the user can expand and mark as accepted, with a
 * save button below the list. The fragment reads the view model's state (loading, error,
 * statements, save enabled) and passes it, with the view model's methods as callbacks, to a
 * stateless composable tree. One-off events from the view model either navigate to the agreements
 * screen with the saved data or open an error dialog. A fragment result under a fixed key reloads
 * the statements.
 */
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
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.melsavia.bankpocztowy.settings.statements.list.composable.StatementsList
import com.melsavia.bankpocztowy.ui.compose.ErrorView
import com.melsavia.bankpocztowy.ui.compose.RoundedTextButton
import pl.envelobank.aplikacja.R
import com.melsavia.bankpocztowy.ui.compose.Loader

class StatementsListFragment : BaseFragmentKt() {
    /**
     * Obtained through Koin's viewModel delegate, so it is scoped to this fragment and keeps its
     * state across view recreation.
     */
    private val viewModel: StatementsListViewModel by viewModel()
    /**
     * Used only to show a dialog for ErrorOccurred events.
     */
    private val dialogHelper: ErrorHandler by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed, for example when the fragment goes to the back stack, rather than
            // when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Hoisted here rather than inside the list so the effect below can reset the
                // scroll position.
                val state = rememberLazyListState()

                // Scrolls the list back to the top whenever it has no statements.
                LaunchedEffect(viewModel.statements) {
                    if (viewModel.statements.isEmpty()) {
                        state.scrollToItem(0)
                    }
                }

                // Every callback is a view model method reference, so user actions change view
                // model state and the new values come back in on recomposition.
                StatementsListView(
                    modifier = Modifier.fillMaxSize().background(Color.White),
                    loadingVisible = viewModel.loadingVisible,
                    statements = viewModel.statements,
                    listState = state,
                    errorVisible = viewModel.errorVisible,
                    saveEnabled = viewModel.saveEnabled,
                    onAcceptedAtIndexChange = viewModel::setStatementAccepted,
                    onToggleExpandedAtIndex = viewModel::toggleStatementExpanded,
                    onRetryClick = viewModel::loadStatements,
                    onSaveClick = viewModel::onSaveClick,
                )
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not pile up observers or get events while it has no view.
        viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
        registerReloadListener()
    }

    private fun registerReloadListener() {
        // Any fragment that sets a result under this key on the same parent FragmentManager
        // triggers a reload. A FragmentManager keeps one listener per key, so registering again
        // replaces the earlier one, and binding to viewLifecycleOwner removes it with the view.
        parentFragmentManager.setFragmentResultListener("STATEMENTS_RELOAD_RESULT_KEY", viewLifecycleOwner) { _, _ ->
            viewModel.loadStatements()
        }
    }

    private fun onViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ViewEvent.AgreementsSaved -> {
                // The agreements and order id carried by the event become the arguments of the
                // next destination.
                findNavController().navigate(
                    StatementsListFragmentDirections.toModifyStatementAgreementsAction(
                        agreements = viewEvent.agreements,
                        orderId = viewEvent.orderId,
                    ),
                )
            }
            is ViewEvent.ErrorOccurred -> {
                // Safe to call requireContext here because events only arrive while the view
                // lifecycle is active, which implies the fragment is attached.
                dialogHelper.handleError(requireContext(), viewEvent.throwable)
            }
        }
    }
}

/**
 * Stateless: everything it shows comes from parameters, and the defaults give an empty, idle
 * screen with no-op callbacks.
 */
@Composable
private fun StatementsListView(
    modifier: Modifier = Modifier,
    loadingVisible: Boolean = false,
    statements: SnapshotStateList<StatementListItem> = mutableStateListOf(),
    listState: LazyListState = rememberLazyListState(),
    errorVisible: Boolean = false,
    saveEnabled: Boolean = false,
    onAcceptedAtIndexChange: (Int, Boolean) -> Unit = { _, _ -> },
    onToggleExpandedAtIndex: (Int) -> Unit = {},
    onRetryClick: () -> Unit = { },
    onSaveClick: () -> Unit = { },
) {
    // Label that animation tooling uses to identify this Crossfade.
    val transitionName = "StatementsListView-Crossfade"
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Fades between the error view and the list whenever errorVisible flips. Both branches are
        // composed for the length of the fade.
        Crossfade(
            targetState = errorVisible,
            modifier = Modifier.fillMaxSize(),
            label = transitionName
        ) { error ->
            if (error) {
                ErrorView(
                    modifier = Modifier
                        .fillMaxSize(),
                    onButtonClick = onRetryClick,
                )
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // weight with fill = false lets the list shrink to its content, so a short
                    // list has the button right under it. A long list is capped at the remaining
                    // height, so the button stays on screen.
                    StatementsList(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f, fill = false),
                        statements = statements,
                        state = listState,
                        onAcceptedAtIndexChange = onAcceptedAtIndexChange,
                        onToggleExpandedAtIndex = onToggleExpandedAtIndex,
                    )
                    // The save button is shown only when there is something to save
                    if (statements.isNotEmpty()) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    vertical = dimensionResource(R.dimen.scaled_16dp),
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Stays visible but disabled while saveEnabled is false. align centers
                            // it horizontally, overriding the Box's TopStart alignment.
                            RoundedTextButton(
                                modifier = Modifier
                                    .align(Alignment.Center),
                                text = stringResource(R.string.save_changes),
                                enabled = saveEnabled,
                                onClick = onSaveClick
                            )
                        }
                    }
                }
            }
        }

        // Declared after the Crossfade inside the same Box, so the loader is drawn on top and
        // covers both the error view and the list while it is visible.
        AnimatedVisibility(
            modifier = Modifier
                .fillMaxSize(),
            visible = loadingVisible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            LoadingView()
        }
    }
}

@Composable
private fun LoadingView() {
    Loader(
        modifier = Modifier.fillMaxSize(),
    )
}
