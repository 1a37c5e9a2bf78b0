/*
 * Loads the user's not-yet-accepted marketing statements, lets the screen tick them during the
 * normal flow, and then runs a two-step change: a prepare call that returns an order and an
 * authorization type, then a push of that order with a PIN or fingerprint secret. Background work
 * runs on the IO scheduler, and results land on the main thread in Compose state and the one-shot
 * event stream. Most methods assume state is Loaded.
 */
package com.melsavia.bankpocztowy.statements.marketing

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.melsavia.bankpocztowy.domain.statements.data.StatementGroup
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import orders.StatementsOrder
import app.statements.UserStatement
import timber.log.Timber
import app.auth.api.StatementsAgreements
import app.auth.api.StatementsFilter
import app.auth.api.StatementsMapper

class MarketingStatementsViewModel(
    private var fingerprintEnabled: Boolean,
    private val fetchStatements: StatementsFilter,
    private val prepareModifyStatements: StatementsMapper,
    private val pushModifyStatements: StatementsAgreements,
) : BaseViewModel() {

    /**
     * Set only by a successful prepare step; onConfirm dereferences it with !!, so confirming
     * before preparing throws.
     */
    private var order: StatementsOrder? = null
    private val _event = SingleLiveEvent<ViewEvent>()
    val event: LiveData<ViewEvent> = _event
    var state by mutableStateOf<ViewState?>(ViewState.Loading)
        private set
    var loaderVisible by mutableStateOf(false)
        private set

    init {
        loadData()
    }

    /**
     * A missing MARKETING group makes first throw, and any failure becomes ViewState.Error, so the
     * subscriber never sees an error. Accepted statements are dropped: a group of three with one
     * accepted shows two rows, and a fully accepted group gives an empty Loaded list.
     */
    private fun loadData() {
        fetchStatements(StatementGroup.MARKETING)
            .subscribeOn(Schedulers.io())
            .map { groups -> groups.first { group -> group.groupId == StatementGroup.MARKETING } }
            .map<ViewState> { statementGroup ->
                ViewState.Loaded(
                    statements = statementGroup.statements
                        .filter { statement -> !statement.accepted }
                        .map { s -> StatementsViewData(s) }
                )
            }
            .doOnError { e -> Timber.e(e) }
            .onErrorReturnItem(ViewState.Error)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { loadedState -> state = loadedState }
            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
            .addTo(disposables)
    }

    fun reload() {
        state = ViewState.Loading
        loadData()
    }

    /**
     * Throws ClassCastException while state is Loading or Error, so callers rely on being invoked
     * only after data has loaded.
     */
    private fun requireLoadedState() =
        state as ViewState.Loaded

    private fun isNormalFlow(): Boolean {
        val flowType = requireLoadedState().flowType
        return flowType == FlowType.NORMAL
    }

    // Prepares acceptance of all listed statements and switches to the required approval flow
    fun onPinConfirmClick() {
        loaderVisible = true
        prepareModifyStatements(requireLoadedState().statements.map { s ->
            UserStatement(s.statement.id, true)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { configModification ->
                order = configModification.order
                // An exception thrown here, including the one for non-PIN authorization types, is
                // routed by RxJava to doOnError and reported as PrepareFailed.
                val loaded = requireLoadedState()
                when (configModification.authorizationType) {
                    AuthorizationType.PIN -> {
                        // With fingerprint enabled, the prompt event is sent and the fingerprint
                        // flow is chosen; otherwise the PIN flow is chosen directly.
                        loaded.flowType = if (fingerprintEnabled) {
                            _event.value = ViewEvent.ShowFingerprintPrompt
                            FlowType.APPROVAL_FINGERPRINT
                        } else {
                            FlowType.APPROVAL_PIN
                        }
                    }
                    else -> throw UnsupportedOperationException()
                }
            }
            .doOnError { e ->
                Timber.e(e)
                _event.value = ViewEvent.PrepareFailed
            }
            .doFinally { loaderVisible = false }
            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
            .addTo(disposables)
    }

    fun setStatementChecked(data: StatementsViewData, checked: Boolean) {
        // Ignored once an approval flow has started, which freezes the selection. Example: with
        // three rows and two checked, checking the third makes allChecked true.
        if (isNormalFlow()) {
            data.checked = checked
            val loaded = requireLoadedState()
            loaded.allChecked =
                loaded.statements.all { s -> s.checked }
        }
    }

    fun setAllChecked(checked: Boolean) {
        if (isNormalFlow()) {
            val loaded = requireLoadedState()
            loaded.allChecked = checked
            loaded.statements.forEach { s -> s.checked = checked }
        }
    }

    fun confirmWithFingerprint(chars: CharArray) =
        onConfirm(chars, AuthorizationUsed.FINGERPRINT)

    /**
     * Clearing the flag means a later prepare step goes straight to the PIN flow with no
     * fingerprint prompt.
     */
    fun switchToPinApproval() {
        fingerprintEnabled = false
        requireLoadedState().flowType = FlowType.APPROVAL_PIN
    }

    fun confirmWithPin(chars: CharArray) =
        onConfirm(chars, AuthorizationUsed.PIN)

    /**
     * There is no subscribeOn here, so the push runs wherever the returned Completable schedules
     * it; only the callbacks move to the main thread.
     */
    private fun onConfirm(pin: CharArray, authorizationUsed: AuthorizationUsed) {
        loaderVisible = true
        pushModifyStatements(order!!, authorizationUsed, pin)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { _event.value = ViewEvent.Completed }
            .doOnError { e ->
                Timber.e(e)
                _event.value = ViewEvent.HandleAuthorizationError(e)
            }
            .doFinally { loaderVisible = false }
            .subscribeSilently()
            .addTo(disposables)
    }
}
