/*
 * Drives the statements screen: it loads statements on creation, exposes the loading, error and
 * save-enabled flags plus the item list as Compose state, and submits only the changed acceptances
 * as an order. Loading and saving run on the io scheduler and report back on the main thread, and
 * their subscriptions are added to the inherited disposables. Outcomes the screen acts on once, a
 * prepared order or a save failure, go out through viewEvent rather than through state.
 */
package com.melsavia.bankpocztowy.settings.statements.list

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.statements.old.data.StatementAgreement
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import statementdata.Statement2
import timber.log.Timber
import app.statements2.OrderStatements
import app.statements2.StatementsLoader

class StatementsListViewModel(
    private val getStatements: StatementsLoader,
    private val prepareModifyStatementAgreementsOrder: OrderStatements,
) : BaseViewModel() {

    /**
     * Only this class posts to the channel, and viewEvent exposes it as read-only LiveData.
     */
    private val viewEventChannel = SingleLiveEvent<ViewEvent>()
    val viewEvent: LiveData<ViewEvent> = viewEventChannel

    /**
     * Starts true because init begins a load immediately.
     */
    var loadingVisible by mutableStateOf(true)
        private set
    var errorVisible by mutableStateOf(false)
        private set
    var saveEnabled by mutableStateOf(false)
        private set
    val statements = mutableStateListOf<StatementListItem>()

    sealed interface ViewEvent {
        class AgreementsSaved(
            val agreements: Array<StatementAgreement>,
            val orderId: String,
        ) : ViewEvent

        data class ErrorOccurred(val throwable: Throwable) : ViewEvent
    }

    /**
     * Resets the list and flags before requesting, so a retry after an error starts from an empty
     * list, and items are added only on success.
     */
    fun loadStatements() {
        statements.clear()
        errorVisible = false
        saveEnabled = false
        loadingVisible = true

        getStatements.statements()
            .map(StatementItemMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    loadingVisible = false
                    statements.addAll(it)
                },
                onError = {
                    Timber.e(it)
                    loadingVisible = false
                    errorVisible = true
                },
            )
            .addTo(disposables)
    }

    /**
     * Placed after the state properties because Kotlin runs initializers in declaration order, so
     * loadStatements finds them already created.
     */
    init {
        loadStatements()
    }

    private object StatementItemMapper : Function<List<Statement2>, List<StatementListItem>> {
        override fun apply(list: List<Statement2>): List<StatementListItem> {
            return list.map { StatementListItem(it) }
        }
    }

    // Saving is possible only when at least one statement differs from its initial state.
    private fun updateSaveEnabled() {
        saveEnabled = statements.any { it.accepted != it.initiallyAccepted }
    }

    /**
     * An out-of-range index is ignored, and replacing the element with a copy is what makes the
     * state list notify its observers.
     */
    fun setStatementAccepted(index: Int, accepted: Boolean) {
        statements.getOrNull(index)?.let {
            statements[index] = it.copy(accepted = accepted)
            updateSaveEnabled()
        }
    }

    fun onSaveClick() {
        loadingVisible = true
        // For example, if three statements load as false, false and true and the first is switched
        // to true, only an agreement for the first id with true is sent.
        val agreements = statements
            .filter { it.accepted != it.initiallyAccepted }
            .map { StatementAgreement(it.id, it.accepted) }

        prepareModifyStatementAgreementsOrder.prepareOrder(agreements)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    viewEventChannel.setValue(ViewEvent.AgreementsSaved(agreements.toTypedArray(), it.orderId))
                    loadingVisible = false
                },
                onError = {
                    Timber.e(it)
                    viewEventChannel.setValue(ViewEvent.ErrorOccurred(it))
                    loadingVisible = false
                },
            )
            .addTo(disposables)
    }

    /**
     * Expansion only affects display and is not compared in updateSaveEnabled, so toggling it
     * never changes saveEnabled.
     */
    fun toggleStatementExpanded(index: Int) {
        statements.getOrNull(index)?.let { statement ->
            statements[index] = statement.copy(expanded = !statement.expanded)
        }
    }
}
