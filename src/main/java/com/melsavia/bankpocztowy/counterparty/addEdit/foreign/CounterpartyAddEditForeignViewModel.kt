/*
 * A view model behind a form that adds or edits a foreign counterparty with EUR as its currency.
 * It seeds editable fields from mode.counterparty and, when the counterparty has an account or
 * swift code, looks up bank data at start. A PublishSubject fed with Add and Edit actions runs
 * lookups through switchMap, so each new action drops the result of the lookup before it.
 * onNextClick validates every field, runs a fresh lookup, builds a Counterparty and hands it to
 * the order use case. Ongoing state is published as copied ViewState values, and one-off outcomes
 * go out through a SingleLiveEvent.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.foreign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.common.repository.Violation
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.counterparty.addEdit.foreign.ForeignCounterpartyAction.ForeignCounterpartyAdd
import com.melsavia.bankpocztowy.counterparty.addEdit.foreign.ForeignCounterpartyAction.ForeignCounterpartyEdit
import com.melsavia.bankpocztowy.counterparty.common.formatEvneZaAddress
import com.melsavia.bankpocztowy.dictionary.ViolationFormatter
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.melsavia.bankpocztowy.extensions.getErrorCode
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.utils.format.FinanceFormat
import com.melsavia.bankpocztowy.validator.TextValidators
import com.melsavia.bankpocztowy.validator.validateNrb
import com.melsavia.bankpocztowy.validator.validateSepaText
import app.order.usecase.OrderByCounterpartyUseCase
import evneza.EvneZaAddressLookup
import evneza.EvneZa
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Locale
import pl.envelobank.aplikacja.R
import timber.log.Timber

/**
 * Depends on mode for the starting counterparty, on the lookup for bank data, on the use case that
 * prepares the save, and on the formatter that turns violations into text.
 */
class CounterpartyAddEditForeignViewModel(
    private val mode: CounterpartyAddEditMode,
    private val getEvneZa: EvneZaAddressLookup,
    private val prepareSaveCounterparty: OrderByCounterpartyUseCase,
    private val violationsDictionary: ViolationFormatter,
) : BaseViewModel() {

    /**
     * Error fields hold string resource ids, and null means the field has no error;
     * bicSwiftEnabled is set to false once a lookup has supplied the bank's BIC.
     */
    data class ViewState(
        val loadingVisible: Boolean = false,
        val bankDataLoadingVisible: Boolean = false,
        val bankData: EvneZa? = null,
        val toTitleVisible: Boolean = false,
        val bicSwiftEnabled: Boolean = true,
        val toNameError: Int? = null,
        val toShortNameError: Int? = null,
        val toNrbError: Int? = null,
        val bicSwiftError: Int? = null,
        val toAddressError: Int? = null,
        val toTitleError: Int? = null
    ) {

        /**
         * Empty while no bank data is loaded.
         */
        val bankAddress: String
            get() = bankData?.run { formatEvneZaAddress() }.orEmpty()

        val bankName: String
            get() = bankData?.bankName.orEmpty()

        /**
         * True only after a successful lookup has set bankData; a failed lookup clears it again.
         */
        val bankDataLayoutVisible: Boolean
            get() = bankData != null
    }

    /**
     * One-shot results delivered once through viewEventHelper rather than kept in the state.
     */
    sealed interface ViewEvent {

        data class ShowViolationsMessage(val message: String) : ViewEvent

        data class PrepareSaveSuccessful(
            val mode: CounterpartyAddEditMode,
            val counterparty: Counterparty,
            val orderId: String,
        ) : ViewEvent

        data class ErrorOccurred(val throwable: Throwable) : ViewEvent
    }

    /**
     * The lookup spinner starts visible when the counterparty already has an account or swift
     * code, matching the lookup that init starts for the same condition. The title section starts
     * open only if a default title exists.
     */
    private val viewStateLiveData =
        MutableLiveData(
            ViewState(
                bankDataLoadingVisible = hasBankData(),
                toTitleVisible = !mode.counterparty.defaultTitle.isNullOrBlank()
            )
        )
    val viewState: LiveData<ViewState> = viewStateLiveData

    private val viewEventHelper = SingleLiveEvent<ViewEvent>()
    val viewEvent: LiveData<ViewEvent> = viewEventHelper

    /**
     * Plain vars written by the view and read when validating or saving; changing them does not
     * update the state by itself.
     */
    var toName = mode.counterparty.fullName.orEmpty()
    var toShortName = mode.counterparty.shortName.orEmpty()
    /**
     * Holds the display-formatted account number; normalizedNrb strips its whitespace again before
     * any lookup or save.
     */
    var toNrb = FinanceFormat.nrbForeignFormat.format(mode.counterparty.defaultAccount).orEmpty()
    var bicSwiftCode = mode.counterparty.swiftCode.orEmpty()
    var toAddress = mode.counterparty.address.orEmpty()
    var toTitle = mode.counterparty.defaultTitle.orEmpty()
    var trust = mode.counterparty.isTrusted
    var bim = mode.counterparty.bim

    /**
     * Carries Add and Edit actions into the switchMap chain built in init.
     */
    private val getEvneZaSubject: PublishSubject<ForeignCounterpartyAction> =
        PublishSubject.create()

    private fun hasBankData(): Boolean = mode.counterparty.run {
        defaultAccount != null || swiftCode != null
    }

    /**
     * For example "DE89 3704 0044" becomes "DE8937040044".
     */
    private fun normalizedNrb(): String = toNrb.replace("\\s+".toRegex(), "")

    /**
     * A blank code becomes null, so neither the lookup nor the saved counterparty gets one.
     * Locale.ROOT keeps casing independent of the device language, for example "deutdeff" becomes
     * "DEUTDEFF".
     */
    private fun upperBicSwift(): String? = if (bicSwiftCode.isBlank()) null
    else bicSwiftCode.uppercase(Locale.ROOT)

    /**
     * The title counts only while its section is visible, so hiding the section leaves typed text
     * out of validation and out of the save.
     */
    private fun toTitleIfVisible(): String? = if (viewStateLiveData.value?.toTitleVisible == true)
        toTitle else null

    /**
     * Copies the starting counterparty, so fields not listed keep their old values. Country code,
     * bank name and bank address come from the lookup result, while type and currency are fixed.
     */
    private fun buildCounterparty(bankData: EvneZa): Counterparty = mode.counterparty.copy(
        fullName = toName,
        defaultAccount = normalizedNrb(),
        type = CounterpartyType.FOREIGN,
        address = toAddress,
        countryCode = bankData.evneZaAddress?.bankCountryCode,
        defaultAccountBankName = bankData.bankName,
        defaultCurrency = "EUR",
        defaultTitle = toTitleIfVisible(),
        shortName = toShortName,
        swiftCode = upperBicSwift(),
        defaultAccountBankAddress = bankData.evneZaAddress,
        bim = bim,
        isTrusted = trust
    )

    /**
     * Runs on the io scheduler, so results are posted with postValue. doFinally hides the spinner
     * that onNextClick turned on, after either success or error.
     */
    private fun prepareSaveCounterparty(bankData: EvneZa) {
        val counterparty = buildCounterparty(bankData)
        prepareSaveCounterparty
            .execute(counterparty)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { response ->
                viewEventHelper.postValue(ViewEvent.PrepareSaveSuccessful(mode, counterparty, response.orderId))
            }
            .doOnError {
                Timber.e(it)
                viewEventHelper.postValue(ViewEvent.ErrorOccurred(it))
            }
            .doFinally {
                viewStateLiveData.postUpdatedValue { it.copy(loadingVisible = false) }
            }
            .subscribe({ }, { })
            .addTo(disposables)
    }

    /**
     * Joins all violations into one message. It uses setValue, so it has to be called on the main
     * thread.
     */
    fun showViolations(violations: Set<Violation>) {
        viewEventHelper.setValue(
            ViewEvent.ShowViolationsMessage(violationsDictionary.format(*violations.toTypedArray()))
        )
    }

    fun onAddTitleClick() {
        viewStateLiveData.updateValue {
            it.copy(toTitleVisible = !it.toTitleVisible)
        }
    }

    /**
     * Every field is validated before any check on the result, so all errors show at once. With no
     * errors, a fresh lookup runs and its result goes to the save; with errors, only the error
     * fields change and loadingVisible is left as it was.
     */
    fun onNextClick() {
        val toNameError = toName.validateSepaText()
        val toShortNameError = toShortName.validateSepaText()
        val toNrbError = validateNrb(toNrb)
        // The BIC is only checked for being non-blank here.
        val bicSwiftError = R.string.field_cant_be_empty.takeIf { bicSwiftCode.isBlank() }
        val toAddressError = toAddress.validateSepaText()
        // The title is checked with the 140 limit, and only while it is visible.
        val toTitleError = toTitleIfVisible()?.let {
            it.validateSepaText(limitTo140 = true)
        }
        if (toNameError == null &&
            toShortNameError == null &&
            toNrbError == null &&
            bicSwiftError == null &&
            toAddressError == null &&
            toTitleError == null
        ) {
            // Switches the subject to an empty stream, dropping any pending Edit lookup so its
            // result cannot change the state while saving.
            getEvneZaSubject.onNext(ForeignCounterpartyAdd.INSTANCE)

            // bankDataLoadingVisible goes false because the Edit lookup that showed that spinner
            // has just been cancelled.
            viewStateLiveData.updateValue {
                it.copy(
                    toNameError = null,
                    toShortNameError = null,
                    toNrbError = null,
                    bicSwiftError = null,
                    toAddressError = null,
                    toTitleError = null,
                    loadingVisible = true,
                    bankDataLoadingVisible = false
                )
            }
            // A new lookup with the current input, rather than the stored bankData, so the saved
            // bank details match what was entered.
            getEvneZa.findAddress(normalizedNrb(), upperBicSwift(), "EUR")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        prepareSaveCounterparty(it)
                    },
                    onError = { throwable ->
                        Timber.e(throwable)
                        val errorCode = throwable.getErrorCode()
                        val isNrbError = errorCode == ErrorCode.BAD_REQUEST
                        viewStateLiveData.updateValue {
                            // BAD_REQUEST puts nrb_error on the account field; any other error
                            // sets toNrbError to null and reports the throwable as an event
                            // instead.
                            it.copy(
                                loadingVisible = false,
                                toNrbError = R.string.nrb_error.takeIf { isNrbError }
                            )
                        }
                        if (!isNrbError) {
                            viewEventHelper.setValue(ViewEvent.ErrorOccurred(throwable))
                        }
                    }
                ).addTo(disposables)
        } else {
            viewStateLiveData.updateValue {
                it.copy(
                    toNameError = toNameError,
                    toShortNameError = toShortNameError,
                    toNrbError = toNrbError,
                    bicSwiftError = bicSwiftError,
                    toAddressError = toAddressError,
                    toTitleError = toTitleError
                )
            }
        }
    }

    /**
     * Only a false value starts an Edit lookup; true is ignored.
     */
    fun onLoadingChanged(loading: Boolean) {
        if (!loading) {
            getEvneZaSubject.onNext(ForeignCounterpartyEdit.INSTANCE)
        }
    }

    init {
        // doOnNext runs before switchMap, so the spinner shows and the old account error clears as
        // soon as an Edit is emitted.
        getEvneZaSubject.doOnNext { action ->
            if (action == ForeignCounterpartyEdit.INSTANCE) {
                viewStateLiveData.updateValue {
                    it.copy(
                        bankDataLoadingVisible = true,
                        toNrbError = null
                    )
                }
            }
        }.switchMap { action ->
            when (action) {
                // Switching to empty ends the running lookup, and a later Edit can start a new
                // one.
                ForeignCounterpartyAdd.INSTANCE -> Observable.empty()
                ForeignCounterpartyEdit.INSTANCE -> {
                    // Errors are wrapped in Result instead of being thrown, so a failed lookup
                    // does not end the subject chain and later Edit actions still run.
                    getEvneZa.findAddress(
                        normalizedNrb(),
                        upperBicSwift(),
                        "EUR"
                    ).toObservable()
                        .map { Result.success(it) }
                        .onErrorReturn { Result.failure(it) }
                        .subscribeOn(Schedulers.io())
                }
                else -> Observable.empty()
            }
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { result ->
                    if (result.isSuccess) {
                        // On success the BIC field is replaced with the bank's BIC, or with an
                        // empty string if it has none, and the field is locked.
                        with(result.getOrThrow()) {
                            bicSwiftCode = bankBic.orEmpty()
                            viewStateLiveData.updateValue {
                                it.copy(
                                    bankDataLoadingVisible = false,
                                    bankData = this,
                                    bicSwiftEnabled = false,
                                    toNrbError = null,
                                    bicSwiftError = null
                                )
                            }
                        }
                    }
                    result.exceptionOrNull()?.let { throwable ->
                        Timber.e(throwable)
                        // On failure the BIC is cleared only when no account number is entered.
                        // The field is unlocked again, and nrb_error is shown only for a non-blank
                        // account that fails IBAN validation, so a valid IBAN whose lookup fails
                        // shows no field error.
                        val isNrbBlank = normalizedNrb().isBlank()
                        if (isNrbBlank) {
                            bicSwiftCode = ""
                        }
                        viewStateLiveData.updateValue {
                            it.copy(
                                bankDataLoadingVisible = false,
                                bankData = null,
                                bicSwiftEnabled = true,
                                toNrbError = R.string.nrb_error.takeIf {
                                    !isNrbBlank && !TextValidators.isValidIban(toNrb)
                                }
                            )
                        }
                    }
                }
            ).addTo(disposables)

        // Starts a lookup for data the counterparty already has, which matches the spinner that
        // the initial state shows.
        if (hasBankData()) {
            getEvneZaSubject.onNext(ForeignCounterpartyEdit.INSTANCE)
        }
    }
}
