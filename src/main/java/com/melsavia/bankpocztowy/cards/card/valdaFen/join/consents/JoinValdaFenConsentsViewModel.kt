/*
 * Drives the consent step of joining the card program. On creation it loads the program's
 * statements and the application links in parallel, turns them into consent items, and moves the
 * view state from the initial shown state to a loaded holder, or to hidden on failure. Required
 * boxes stay locked until every document link has been opened. A flow type moves between normal
 * and a fingerprint or PIN approval step. Approval sends every checkbox with its value, and
 * outcomes reach the view as one-off events while a loader flag covers the request.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents.JoinValdaFenConsentsEvent.ConsentsSaved
import com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents.JoinValdaFenConsentsEvent.HandleError
import com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents.JoinValdaFenConsentsEvent.NavigateBack
import com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents.JoinValdaFenConsentsEvent.OpenDocument
import com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents.JoinValdaFenConsentsEvent.ShowFingerprint
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.melsavia.bankpocztowy.domain.statements.data.StatementGroup
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import app.consents.ModifyConsentsUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import app.auth.api.StatementsFilter
import app.statements.UserStatement
import timber.log.Timber

@Suppress("PropertyName")
class JoinValdaFenConsentsViewModel(
    private var fingerprintAvailable: Boolean,
    private val cardId: String,
    private val fetchStatements: StatementsFilter,
    private val dictionaryService: DictionaryService,
    private val modifyValdaFenConsents: ModifyConsentsUseCase,
) : BaseViewModel() {

    /**
     * Setting this LiveData value must happen on the main thread, which is why both Rx chains
     * switch to the main thread before their callbacks set it.
     */
    private val _event: SingleLiveEvent<JoinValdaFenConsentsEvent> = SingleLiveEvent()
    val event: LiveData<JoinValdaFenConsentsEvent> = _event

    /**
     * Both flags are Compose snapshot state, so composables reading loaderVisible or state
     * recompose when they change.
     */
    private val loaderVisibleState = mutableStateOf(false)
    val loaderVisible: Boolean
        get() = loaderVisibleState.value
    private val viewState = mutableStateOf<ConsentState>(ConsentState.ShownState)
    val state: ConsentState
        get() = viewState.value

    init {
        loadData()
    }

    /**
     * In the loaded holder, back from an approval step only returns the flow to NORMAL, and a
     * second back leaves the screen. In the shown or hidden state it leaves at once.
     */
    fun onBack() {
        val consentState = state
        if (consentState is ConsentState.ConsentsStateHolder) {
            if (consentState.flowType == FlowType.NORMAL) {
                _event.value = NavigateBack
            } else {
                consentState.flowType = FlowType.NORMAL
            }
        } else if (consentState == ConsentState.HiddenState || consentState == ConsentState.ShownState) {
            _event.value = NavigateBack
        }
    }

    /**
     * Checking "select all" works only after every document link has been opened; until then it
     * shows the warnings on required boxes and checks nothing. Unchecking clears all required
     * boxes, and optional boxes keep their value.
     */
    fun onSelectAllChanged(isChecked: Boolean) {
        if (isChecked) {
            if (areAllDocumentsDownloaded()) {
                setRequiredChecked(true)
                getLoadedState().allRequiredChecked = true
            } else {
                setRequiredWarningsVisible(true)
            }
        } else {
            getLoadedState().allRequiredChecked = false
            setRequiredChecked(false)
        }
    }

    /**
     * The choice is read from fingerprintAvailable each time, so once onPinRequested has cleared
     * it this always picks PIN.
     */
    fun chooseApprovalMethod() {
        val loadedState = getLoadedState()
        val targetState = if (fingerprintAvailable) {
            _event.value = ShowFingerprint
            FlowType.APPROVAL_FINGERPRINT
        } else {
            FlowType.APPROVAL_PIN
        }
        loadedState.flowType = targetState
    }

    /**
     * The link is marked as opened before the check, so opening the last unopened link hides the
     * required-box warnings in the same call.
     */
    fun onDocumentOpened(document: ConsentItem.DownloadLinkItem) {
        document.downloaded = true
        _event.value = OpenDocument(document.url)
        if (areAllDocumentsDownloaded()) {
            setRequiredWarningsVisible(false)
        }
    }

    fun onPinRequested() {
        fingerprintAvailable = false
        getLoadedState().flowType = FlowType.APPROVAL_PIN
    }

    /**
     * Both approval entry points hand modifyConsents the secret as a CharArray and differ only in
     * the authorization type reported.
     */
    fun approveWithFingerprint(chars: CharArray) {
        modifyConsents(cipherPayload = chars, usedAuthorizationType = AuthorizationUsed.FINGERPRINT)
    }

    fun approveWithPin(pin: String) {
        modifyConsents(cipherPayload = pin.toCharArray(), usedAuthorizationType = AuthorizationUsed.PIN)
    }

    fun retry() {
        setState(ConsentState.ShownState)
        loadData()
    }

    /**
     * Example: required A and B, optional C, all links opened. Checking A leaves
     * allRequiredChecked false because B is unchecked, and checking B makes it true. If a link
     * were still unopened, checking A would only show A's warning. Unchecking a required box
     * clears the flag at once without recounting.
     */
    fun onStatementCheckedChanged(statement: ConsentItem.ConsentCheckboxItem, checked: Boolean) {
        if (checked) {
            if (statement.required && areAllDocumentsDownloaded()) {
                statement.checked = true
                updateAllRequiredChecked()
            } else if (statement.required) {
                statement.warningVisible = true
            } else {
                statement.checked = true
            }
        } else {
            statement.checked = false
            if (statement.required) {
                getLoadedState().allRequiredChecked = false
            }
        }
    }

    /**
     * Every consent is sent, the optional ones with the user's choice as well as the required ones.
     */
    private fun getRequiredConsents(): List<UserStatement> {
        return getLoadedState().elements
            .filterIsInstance<ConsentItem.ConsentCheckboxItem>()
            .map { UserStatement(statementId = it.id, accepted = it.checked) }
    }

    private fun setRequiredWarningsVisible(visible: Boolean) {
        getLoadedState().elements.filterIsInstance<ConsentItem.ConsentCheckboxItem>()
            .filter { it.required }
            .forEach { it.warningVisible = visible }
    }

    private fun setRequiredChecked(checked: Boolean) {
        getLoadedState().elements.filterIsInstance<ConsentItem.ConsentCheckboxItem>()
            .filter { it.required }
            .forEach { it.checked = checked }
    }

    private fun setState(newState: ConsentState) {
        this.viewState.value = newState
    }

    private fun updateAllRequiredChecked() {
        getLoadedState().run {
            allRequiredChecked = elements.filterIsInstance<ConsentItem.ConsentCheckboxItem>()
                .filter { it.required }
                .all { it.checked }
        }
    }

    /**
     * With no download links the list is empty and all() returns true, so required boxes can be
     * checked straight away.
     */
    private fun areAllDocumentsDownloaded() = getLoadedState().elements
        .filterIsInstance<ConsentItem.DownloadLinkItem>()
        .all { it.downloaded }

    /**
     * Every helper that reaches the loaded items goes through this cast, so it throws
     * ClassCastException if called while the state is still shown or hidden, before a load has
     * succeeded.
     */
    private fun getLoadedState() = state as ConsentState.ConsentsStateHolder

    private fun loadData() {
        // Both requests run together and are combined only when both succeed. Any failure ends in
        // the error branch, including first finding no statement in the program group, which
        // throws NoSuchElementException inside the zipper.
        Single.zip(
            fetchStatements(statementGroups = arrayOf(StatementGroup.PRICELESS_SPECIALS), cardId),
            dictionaryService.requestDictionary2(DictionaryName.APPLICATION_LINKS),
            { statements, links ->
                with(ConsentItemsProvider(links)) {
                    itemsFor(statements.first { it.groupId == StatementGroup.PRICELESS_SPECIALS })
                }
            },
        ).observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { setState(ConsentState.ConsentsStateHolder(it, FlowType.NORMAL)) }
            .doOnError {
                Timber.e(it)
                setState(ConsentState.HiddenState)
            }
            .subscribeOn(Schedulers.io())
            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
            .addTo(disposables)
    }

    /**
     * The loader is shown before the request and hidden in doFinally, which runs after completion
     * and after error alike.
     */
    private fun modifyConsents(cipherPayload: CharArray, usedAuthorizationType: AuthorizationUsed) {
        setLoaderVisible(true)
        modifyValdaFenConsents(
            cardId = cardId,
            statements = getRequiredConsents(),
            pin = cipherPayload,
            authorizationUsed = usedAuthorizationType,
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { _event.value = ConsentsSaved }
            .doOnError {
                Timber.e(it)
                // Errors are logged and forwarded to the view without changing the state, so the
                // loaded items and their choices remain for another attempt.
                _event.value = HandleError(it)
            }
            .doFinally { setLoaderVisible(false) }
            .subscribeSilently()
            .addTo(disposables)
    }

    private fun setLoaderVisible(visible: Boolean) {
        this.loaderVisibleState.value = visible
    }
}
