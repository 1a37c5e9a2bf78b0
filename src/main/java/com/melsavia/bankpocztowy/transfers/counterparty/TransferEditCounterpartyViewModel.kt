/*
 * Lets the user edit a transfer counterparty's name, account number, BIC/SWIFT and address,
 * validates them, and returns an updated Counterparty. The view writes the four text fields
 * directly as plain vars, while screen state goes out through viewState and one-off outcomes
 * through viewEvent. In foreign mode a PublishSubject of actions drives an address lookup through
 * getEvneZa. A result fills in the bank data and locks the BIC field, and switchMapMaybe drops any
 * earlier request still in flight. onConfirmClick validates locally, emits an add action to cancel
 * a pending lookup, then runs a remote check: findBank for domestic, findAddress for foreign.
 */
package com.melsavia.bankpocztowy.transfers.counterparty

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.counterparty.addEdit.foreign.ForeignCounterpartyAction
import com.melsavia.bankpocztowy.counterparty.common.formatEvneZaAddress
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.extensions.getErrorCode
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.validator.genericErrorRes
import com.melsavia.bankpocztowy.validator.TextValidators
import com.melsavia.bankpocztowy.validator.validateNrb
import com.melsavia.bankpocztowy.validator.validateNrbLength
import evneza.EvneZa
import evneza.EvneZaAddressLookup
import evneza.EvneZaLookup
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Locale
import pl.envelobank.aplikacja.R
import timber.log.Timber

/**
 * The mode fixes which validation rules apply and which remote call is used to check the account.
 */
class TransferEditCounterpartyViewModel(
    val mode: TransferEditCounterpartyMode,
    private val counterparty: Counterparty,
    private val getBankData: EvneZaLookup,
    private val getEvneZa: EvneZaAddressLookup
) : BaseViewModel() {

    /**
     * The spinner starts visible only when init will fire a lookup. The address section shows in
     * foreign mode, or when the existing address is not blank, so a domestic counterparty with
     * address "  " starts with it hidden.
     */
    private val mutableViewState = MutableLiveData(
        ViewState(
            bankDataLoadingVisible = isEvneZaLookupNeeded(),
            toAddressVisible = mode == TransferEditCounterpartyMode.FOREIGN || !counterparty.address.isNullOrBlank()
        )

    )
    val viewState: LiveData<ViewState> = mutableViewState

    private val mutableViewEvent = MutableLiveData<ViewEvent>()
    val viewEvent: LiveData<ViewEvent> = mutableViewEvent

    /**
     * Each field is seeded from the counterparty, with null becoming an empty string. These values
     * live outside ViewState and are read at the moment they are needed.
     */
    var toName: String = counterparty.fullName ?: ""
    var toNrb: String = counterparty.defaultAccount ?: ""
    var bicSwiftCode: String = counterparty.swiftCode ?: ""
    var toAddress: String = counterparty.address ?: ""

    /**
     * Removes all whitespace, so "PL61 1090 1014" becomes "PL6110901014". This form is used for
     * validation, both lookups and the saved account.
     */
    private val toNrbWithoutSpaces: String
        get() = Regex("\\s+").replace(toNrb, "")

    /**
     * A blank BIC is sent and saved as null rather than as an empty string. Locale.ROOT keeps the
     * uppercase mapping independent of the device locale.
     */
    private val bicSwiftUpperOrNull: String?
        get() = if (bicSwiftCode.isBlank()) {
            null
        } else {
            bicSwiftCode.uppercase(Locale.ROOT)
        }

    /**
     * When the address section is hidden, the typed address is neither validated in domestic mode
     * nor saved, although toAddress keeps its text.
     */
    private val visibleToAddressOrNull: String?
        get() = if (mutableViewState.value?.toAddressVisible == true) {
            toAddress
        } else {
            null
        }

    /**
     * An edit action starts a lookup and an add action cancels one. No other action type starts a
     * lookup.
     */
    private val evneZaSubject = PublishSubject.create<ForeignCounterpartyAction>()

    init {
        evneZaSubject
            .doOnNext {
                // The spinner is shown and the account error cleared before switchMapMaybe, so
                // feedback appears even while an older request is being replaced.
                if (it == ForeignCounterpartyAction.ForeignCounterpartyEdit.INSTANCE) {
                    mutableViewState.updateValue { state ->
                        state.copy(
                            bankDataLoadingVisible = true,
                            toNrbError = null
                        )
                    }
                }
            }
            // An add action cancels a pending lookup, an edit action starts a new one
            .switchMapMaybe { action ->
                when (action) {
                    ForeignCounterpartyAction.ForeignCounterpartyAdd.INSTANCE -> Maybe.empty()
                    // Wrapping the result in Result turns errors into ordinary items. A raw error
                    // would end the subscription, and later edit actions would then do nothing.
                    // The currency is always "EUR".
                    ForeignCounterpartyAction.ForeignCounterpartyEdit.INSTANCE -> getEvneZa
                        .findAddress(toNrbWithoutSpaces, bicSwiftUpperOrNull, "EUR")
                        .toMaybe()
                        .map { Result.success(it) }
                        .onErrorReturn { Result.failure(it) }
                        .subscribeOn(Schedulers.io())
                    else -> Maybe.empty()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { result ->
                    result.onSuccess { bank ->
                        bicSwiftCode = bank.bankBic.orEmpty()
                        // The BIC is overwritten with the bank's BIC, or empty if it has none, and
                        // the field is disabled so it stays consistent with the found bank.
                        mutableViewState.updateValue {
                            it.copy(
                                bankDataLoadingVisible = false,
                                bankData = bank,
                                bicSwiftEnabled = false,
                                toNrbError = null,
                                bicSwiftError = null
                            )
                        }
                    }
                    result.onFailure { throwable ->
                        Timber.e(throwable)
                        // If the account is blank, the BIC is cleared too. An account error shows
                        // only for a non-blank number that fails isValidIban.
                        val isNrbBlank = toNrbWithoutSpaces.isBlank()
                        if (isNrbBlank) {
                            bicSwiftCode = ""
                        }
                        mutableViewState.updateValue {
                            it.copy(
                                bankDataLoadingVisible = false,
                                bankData = null,
                                bicSwiftEnabled = true,
                                toNrbError = if (isNrbBlank || TextValidators.isValidIban(toNrb)) null else R.string.nrb_error
                            )
                        }
                    }
                }
            )
            .addTo(disposables)
        // This comes after subscribing, because a PublishSubject does not replay and an earlier
        // emission would be lost.
        if (isEvneZaLookupNeeded()) {
            evneZaSubject.onNext(ForeignCounterpartyAction.ForeignCounterpartyEdit.INSTANCE)
        }
    }

    private fun isEvneZaLookupNeeded(): Boolean {
        // The mode must be foreign and at least one of the account or SWIFT must be non-null. An
        // empty string counts as present.
        return mode == TransferEditCounterpartyMode.FOREIGN && (counterparty.defaultAccount != null || counterparty.swiftCode != null)
    }

    /**
     * Only visibility flips here. Hiding the section keeps toAddress, but visibleToAddressOrNull
     * then drops it.
     */
    fun onAddToAddressClick() {
        mutableViewState.updateValue { it.copy(toAddressVisible = !it.toAddressVisible) }
    }

    fun onConfirmClick() {
        val toNameError = genericErrorRes(toName)
        // Domestic mode checks only the number's length, while foreign mode runs the full
        // validateNrb check.
        val toNrbError = when (mode) {
            TransferEditCounterpartyMode.DOMESTIC -> validateNrbLength(toNrbWithoutSpaces)
            TransferEditCounterpartyMode.FOREIGN -> validateNrb(toNrbWithoutSpaces)
        }

        val bicSwiftCodeError = when (mode) {
            TransferEditCounterpartyMode.FOREIGN -> {
                // Foreign mode requires a non-blank BIC, and domestic mode never reports a BIC
                // error.
                val bicSwiftCodeError = if (bicSwiftCode.isBlank()) R.string.field_cant_be_empty else null
                bicSwiftCodeError
            }
            TransferEditCounterpartyMode.DOMESTIC -> null
        }
        val toAddressError = when (mode) {
            // In domestic mode the address is validated only while visible. Foreign mode always
            // validates toAddress, whatever its visibility.
            TransferEditCounterpartyMode.DOMESTIC -> visibleToAddressOrNull?.let { genericErrorRes(it) }
            TransferEditCounterpartyMode.FOREIGN -> genericErrorRes(toAddress)
        }
        if (toNameError == null && toNrbError == null && bicSwiftCodeError == null && toAddressError == null) {
            // Cancels any lookup still running, so its late result cannot overwrite state during
            // confirmation.
            evneZaSubject.onNext(ForeignCounterpartyAction.ForeignCounterpartyAdd.INSTANCE)
            mutableViewState.updateValue {
                it.copy(
                    loadingVisible = true,
                    bankDataLoadingVisible = false,
                    toNameError = null,
                    toNrbError = null,
                    bicSwiftError = null,
                    toAddressError = null
                )
            }
            // defer makes the call, and its reads of the current fields, happen at subscription
            // time on the io scheduler.
            Completable
                .defer {
                    when (mode) {
                        TransferEditCounterpartyMode.DOMESTIC -> getBankData.findBank(toNrbWithoutSpaces).ignoreElement()
                        TransferEditCounterpartyMode.FOREIGN -> getEvneZa
                            .findAddress(
                                toNrbWithoutSpaces,
                                bicSwiftUpperOrNull,
                                "EUR"
                            )
                            .ignoreElement()
                    }
                }
                .subscribeOn(Schedulers.io())
                .doOnComplete {
                    // There is no observeOn, so this callback runs off the main thread and
                    // postValue is needed. The counterparty is built from the field values at that
                    // moment.
                    mutableViewEvent.postValue(
                        ViewEvent.CounterpartyValidationSuccess(
                            buildCounterparty()
                        )
                    )
                }
                .doOnError { throwable: Throwable ->
                    Timber.e(throwable)
                    // A bad-request error is treated as an invalid account and shown inline. Any
                    // other error is sent as an ErrorOccurred event instead.
                    val isBadRequest = throwable.getErrorCode() == ErrorCode.BAD_REQUEST
                    mutableViewState.postUpdatedValue {
                        it.copy(
                            loadingVisible = false,
                            bankData = null,
                            bicSwiftEnabled = true,
                            toNrbError = if (isBadRequest) R.string.nrb_error else null
                        )
                    }
                    if (!isBadRequest) {
                        mutableViewEvent.postValue(ViewEvent.ErrorOccurred(throwable))
                    }
                }
                .subscribeSilently()
                .addTo(disposables)
        } else {
            // All local errors are shown together, and fields that passed have their error
            // cleared. The loading flags are left as they were.
            mutableViewState.updateValue {
                it.copy(
                    toNameError = toNameError,
                    toNrbError = toNrbError,
                    bicSwiftError = bicSwiftCodeError,
                    toAddressError = toAddressError
                )
            }
        }
    }

    /**
     * Fields not edited here are copied unchanged from the original counterparty.
     */
    private fun buildCounterparty(): Counterparty {
        return counterparty.copy(
            fullName = toName,
            defaultAccount = toNrbWithoutSpaces,
            address = visibleToAddressOrNull,
            swiftCode = bicSwiftUpperOrNull
        )
    }

    /**
     * The view reports whether bank data loaded. On false, a new lookup is started through the
     * subject.
     */
    fun onBankDataLoaded(loaded: Boolean) {
        if (!loaded) {
            evneZaSubject.onNext(ForeignCounterpartyAction.ForeignCounterpartyEdit.INSTANCE)
        }
    }

    /**
     * The state is immutable and every change goes through copy. Error fields hold string resource
     * ids, or null for no error.
     */
    data class ViewState(
        val loadingVisible: Boolean = false,
        val bankDataLoadingVisible: Boolean = false,
        val bankData: EvneZa? = null,
        val toAddressVisible: Boolean = false,
        val bicSwiftEnabled: Boolean = true,
        @StringRes
        val toNameError: Int? = null,
        @StringRes
        val toNrbError: Int? = null,
        @StringRes
        val bicSwiftError: Int? = null,
        @StringRes
        val toAddressError: Int? = null
    ) {
        /**
         * These derived values give the view empty text and a hidden layout when no bank data is
         * present.
         */
        val bankAddress: String
            get() = bankData?.formatEvneZaAddress() ?: ""

        val bankName: String
            get() = bankData?.bankName ?: ""

        val bankDataLayoutVisible: Boolean
            get() = bankData != null
    }

    /**
     * These are one-off outcomes delivered through a LiveData, so an observer sees only the latest
     * event.
     */
    sealed interface ViewEvent {
        data class CounterpartyValidationSuccess(val counterparty: Counterparty) : ViewEvent
        data class ErrorOccurred(val throwable: Throwable) : ViewEvent
    }
}
