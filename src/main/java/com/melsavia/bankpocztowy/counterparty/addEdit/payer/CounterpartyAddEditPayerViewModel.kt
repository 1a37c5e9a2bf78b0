/*
 * Backs the screen for adding or editing a payer counterparty. On creation it loads the tax
 * customer id type dictionary, and the view state moves from loading to either the main view or an
 * error view. The public fields start from the counterparty in the mode and hold the form input.
 * On next, the input is validated. Valid input is copied into the counterparty and handed to the
 * order use case, and the outcome is posted as a view event. retry reruns the dictionary load.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.payer

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.common.repository.Violation
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.dictionary.ViolationFormatter
import com.melsavia.bankpocztowy.dictionary.findKeyByIndex
import com.melsavia.bankpocztowy.dictionary.indexOf
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.melsavia.bankpocztowy.domain.counterparty.data.CustomerIdType
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.validator.genericErrorRes

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

import pl.envelobank.aplikacja.R

import timber.log.Timber

import app.order.usecase.OrderByCounterpartyUseCase

class CounterpartyAddEditPayerViewModel(
    private val mode: CounterpartyAddEditMode,
    private val prepareSaveCounterparty: OrderByCounterpartyUseCase,
    private val dictionaryService: DictionaryService,
    private val violationsDictionary: ViolationFormatter
) : BaseViewModel() {

    /**
     * addressVisible is true only for a non-blank stored address. A null address gives null !=
     * false, which is true, negated to false. "Main St" gives false != false, which is false,
     * negated to true.
     */
    private val stateData = MutableLiveData(
        ViewState(
            loadingVisible = true,
            addressVisible = (mode.counterparty.address?.isNullOrBlank() != false).not()
        )
    )
    val viewState: LiveData<ViewState> = stateData

    private val viewEventSource: SingleLiveEvent<ViewEvent> = SingleLiveEvent()
    val viewEvent: LiveData<ViewEvent> = viewEventSource

    private val taxPayerIdTypeDictSource = MutableLiveData<Map<String, DictElement>>()
    val taxPayerIdTypeDict: LiveData<Map<String, DictElement>> = taxPayerIdTypeDictSource

    /**
     * Index of the selected entry in the id type dictionary. It is set from the stored id type
     * once the dictionary loads and is mapped back to a key when saving.
     */
    var taxpayerIdentityCodePosition = 0

    var name = mode.counterparty.fullName ?: ""
    var shortName = mode.counterparty.shortName ?: ""
    var address = mode.counterparty.address ?: ""
    /**
     * The address counts only while its section is shown. When hidden, this is null, so the
     * address is neither validated nor saved.
     */
    private val currentAddress get() = address.takeIf { stateData.value?.addressVisible == true }
    /**
     * The account is shown formatted; normalizedNrb strips the whitespace again before saving.
     */
    var personalTaxAccountNrb: String = Formatter.formatNrb(mode.counterparty.defaultAccount)
    var nip = mode.counterparty.nip ?: ""
    var taxpayerIdentityNumber = mode.counterparty.idNumber ?: ""
    var bim = mode.counterparty.bim

    private val normalizedNrb
        get() = personalTaxAccountNrb.replace("\\s+".toRegex(), "")

    init {
        loadData()
    }

    private fun loadData() {
        // Runs synchronously so a retry clears the error view before the request starts.
        stateData.updateValue {
            it.copy(
                loadingVisible = true,
                mainViewVisible = false,
                errorVisible = false
            )
        }

        dictionaryService.requestDictionary(DictionaryName.TAX_CUSTOMER_ID_TYPE)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { data ->
                // Preselect the id type already stored on the counterparty
                mode.counterparty.customerIdType?.let {
                    // The dictionary is searched by the enum name of the stored id type.
                    taxpayerIdentityCodePosition = data.indexOf(it.name)
                }
                taxPayerIdTypeDictSource.postValue(data)
                // The main view is shown only after the dictionary has been posted, so the id type
                // choices exist when the form appears.
                stateData.postUpdatedValue {
                    it.copy(
                        loadingVisible = false,
                        mainViewVisible = true,
                        errorVisible = false
                    )
                }
            }
            .doOnError {
                Timber.e(it)
                stateData.postUpdatedValue {
                    it.copy(
                        loadingVisible = false,
                        mainViewVisible = false,
                        errorVisible = true
                    )
                }
            }
            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
            .addTo(disposables)
    }

    /**
     * Uses postUpdatedValue because it runs from doFinally of the save chain, which is subscribed
     * on the io scheduler.
     */
    private fun hideLoading() = stateData.postUpdatedValue {
        it.copy(
            loadingVisible = false
        )
    }

    /**
     * The error fields hold string resource ids, and null means the field has no error.
     */
    data class ViewState(
        val loadingVisible: Boolean = false,
        val mainViewVisible: Boolean = false,
        val errorVisible: Boolean = false,
        val addressVisible: Boolean = false,
        @StringRes val nameError: Int? = null,
        @StringRes val shortNameError: Int? = null,
        @StringRes val taxpayerIdentityNumberError: Int? = null,
        @StringRes val addressError: Int? = null
    )

    interface ViewEvent {
        data class PrepareSaveError(val throwable: Throwable) : ViewEvent
        data class PrepareSaveSuccessful(
            val mode: CounterpartyAddEditMode,
            val counterparty: Counterparty,
            val orderId: String
        ) : ViewEvent
        data class ShowViolationsMessage(val message: String) : ViewEvent
    }

    fun showViolations(violations: Set<Violation>) {
        // The set is spread into the formatter's vararg, so all violations end up in one message.
        viewEventSource.value =
            ViewEvent.ShowViolationsMessage(message = violationsDictionary.format(*violations.toTypedArray()))
    }

    fun onAddressClick() {
        // Only toggles visibility and keeps the typed address, so showing the section again
        // restores it.
        stateData.updateValue { it.copy(addressVisible = it.addressVisible.not()) }
    }

    fun onNextClick() {
        val nameError = genericErrorRes(name)
        val shortNameError = genericErrorRes(shortName)
        // The id number is checked only for blankness, unlike the name fields, which use
        // genericErrorRes.
        val taxpayerIdentityNumberError = if (taxpayerIdentityNumber.isBlank()) R.string.field_cant_be_empty else null
        // A hidden address yields null here, so it can never block saving.
        val addressError = currentAddress?.let { genericErrorRes(it) }

        if (nameError == null && shortNameError == null && taxpayerIdentityNumberError == null && addressError == null) {
            // Clears all field errors at once, because reaching this branch means every check
            // passed.
            stateData.updateValue {
                it.copy(
                    loadingVisible = true,
                    nameError = null,
                    shortNameError = null,
                    taxpayerIdentityNumberError = null,
                    addressError = null
                )
            }

            // The id type is sent only when an id number is given and the dictionary has loaded; a
            // key that is not a CustomerIdType becomes null instead of throwing. Trusted is
            // always reset to false.
            val counterparty = mode.counterparty.copy(
                fullName = name,
                defaultAccount = normalizedNrb,
                address = currentAddress,
                customerIdType = taxPayerIdTypeDictSource.value
                    ?.takeUnless { taxpayerIdentityNumber.isBlank() }
                    ?.let { it.findKeyByIndex(taxpayerIdentityCodePosition) }
                    ?.let { try { CustomerIdType.valueOf(it) } catch (e: Exception) { null } },
                idNumber = taxpayerIdentityNumber,
                nip = nip,
                shortName = shortName,
                bim = bim,
                isTrusted = false,
                type = CounterpartyType.PAYER
            )

            // The counterparty is only prepared into an order here. On success, the event carries
            // the mode, the built counterparty and the returned orderId to whoever observes it.
            prepareSaveCounterparty.execute(counterparty)
                .subscribeOn(Schedulers.io())
                .doOnSuccess {
                    viewEventSource.postValue(
                        ViewEvent.PrepareSaveSuccessful(
                            mode = mode,
                            counterparty = counterparty,
                            orderId = it.orderId
                        )
                    )
                }
                .doOnError { t ->
                    Timber.e(t)
                    // postValue is needed because the chain runs on the io scheduler.
                    viewEventSource.postValue(ViewEvent.PrepareSaveError(t))
                }
                .doFinally { hideLoading() }
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
                .addTo(disposables)
        } else {
            // Loading is left as it is here. Any field that now passes gets its earlier error
            // cleared, because each value is overwritten, including with null.
            stateData.updateValue {
                it.copy(
                    nameError = nameError,
                    shortNameError = shortNameError,
                    taxpayerIdentityNumberError = taxpayerIdentityNumberError,
                    addressError = addressError
                )
            }
        }
    }

    /**
     * loadData resets the visibility flags itself, so retry adds nothing beyond calling it.
     */
    fun retry() {
        loadData()
    }
}
