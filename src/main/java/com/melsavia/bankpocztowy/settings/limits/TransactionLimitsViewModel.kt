/*
 * Drives the transaction limits screen. On creation it loads two dictionaries and the current
 * limits together, then fills a read-only model and an edit model from the result. Saving
 * validates the edit model and prepares an order, then switches to a confirmation mode that holds
 * it; a PIN then pushes that order. Failures go through shared handlers that hide loading, clear
 * the PIN and raise view effects. Mode changes go through setScreenMode so the title follows the
 * mode, and they set LiveData values directly, so they must run on the main thread.
 */
package com.melsavia.bankpocztowy.settings.limits

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.rx.addTo
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.common.repository.ApiError
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.domain.order.data.ResultStatus
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.retrofit.ApiException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import orderlimit.OrderLimitsUseCase
import orderlimit.PinOrderUseCase
import orderlimit.TransactionLimitsProvider
import orderdata.PushOrderResponse2
import timber.log.Timber

internal class TransactionLimitsViewModel(
    defaultError: String,
    private val getTransactionLimits: TransactionLimitsProvider,
    private val prepareTransactionLimitsOrder: OrderLimitsUseCase,
    private val pushTransactionLimitsOrder: PinOrderUseCase,
    private val dictionaryService: DictionaryService,
) : BaseViewModel() {

    private val viewEventTrigger = SingleLiveEvent<TransactionLimitsEffect>()
    val viewEvent: LiveData<TransactionLimitsEffect> = viewEventTrigger

    private val clearPinTrigger = SingleLiveEvent<Unit>()
    val clearPin: LiveData<Unit> = clearPinTrigger

    private val loadingVisibleState = MutableLiveData(false)
    val loadingVisible: LiveData<Boolean> = loadingVisibleState

    private val titleState = MutableLiveData<String?>(null)
    val title: LiveData<String?> = titleState

    /**
     * Starts as Cancel; loadData replaces it with Retry on both success and failure.
     */
    private val screenModeState = MutableLiveData<TransactionLimitsAction>(TransactionLimitsAction.Cancel)
    val screenMode: LiveData<TransactionLimitsAction> = screenModeState

    /**
     * Null until loadData succeeds; titles, server error mapping and the PIN warning text all read
     * it, so before then they get null or are skipped.
     */
    private val dictionariesState = MutableLiveData<TransactionLimitsMessages?>()
    val dictionaries: LiveData<TransactionLimitsMessages?> = dictionariesState

    private val readOnlyModelState = MutableLiveData<TransactionLimitsReadOnlyModel>()
    val readOnlyModel: LiveData<TransactionLimitsReadOnlyModel> = readOnlyModelState

    /**
     * One instance for the view model's life: the mapper fills it after each load, the collector
     * reads it on save, and server errors are applied to it.
     */
    val editModel = TransactionLimitsEditModel(
        defaultError = defaultError,
    )

    init {
        loadData()
    }

    fun onSaveChangesClick() {
        val collector = TransactionLimitsModelCollector(editModel)
        // An invalid form sends no request and leaves the mode unchanged.
        if (!collector.isValid()) return
        prepareTransactionLimitsOrder(collector.collect())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .subscribeBy(
                onError = ::onEditError,
                onSuccess = { (response, order) ->
                    hideLoading()
                    setScreenMode(TransactionLimitsAction.Confirmation(order, response.orderId))
                    editModel.clearErrors()
                }
            )
            .addTo(disposables)
    }

    fun onPinConfirmClick(pin: String) {
        // Does nothing unless the screen is in confirmation mode, which holds the order and
        // orderId stored by onSaveChangesClick.
        val mode = screenModeState.value as? TransactionLimitsAction.Confirmation ?: return
        pushTransactionLimitsOrder(pin.toCharArray(), mode.order, mode.orderId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .subscribeBy(
                onError = ::onEditError,
                onSuccess = ::onPushTransactionLimitsSuccess
            )
            .addTo(disposables)
    }

    fun cancelEdit() {
        setScreenMode(TransactionLimitsAction.Close)
    }

    /**
     * Returns to Close mode and reports a failed confirmation to the view.
     */
    fun onErrorDismissed(ignore: ApiError) {
        setScreenMode(TransactionLimitsAction.Close)
        viewEventTrigger.value = TransactionLimitsEffect.GoToConfirmation(false)
    }

    fun onBackPressed(): Boolean {
        // Close re-enters Retry with fresh limits and a cleared form, and Confirmation steps back
        // to Close and wipes the PIN; both return false, while any other mode returns true.
        return when (screenModeState.value) {
            TransactionLimitsAction.Close -> {
                setScreenMode(TransactionLimitsAction.Retry)
                loadTransactionLimits()
                editModel.clearErrors()
                editModel.clearInputs()
                false
            }

            is TransactionLimitsAction.Confirmation -> {
                setScreenMode(TransactionLimitsAction.Close)
                clearPinTrigger.value = Unit
                false
            }

            else -> true
        }
    }

    fun onActivityResult(result: ActivityResult) {
        clearPinTrigger.setValue(Unit)
        // With RESULT_OK the limits are reloaded and the mode becomes Retry; any other result code
        // goes back to Close.
        if (result.resultCode == Activity.RESULT_OK) {
            loadTransactionLimits()
            setScreenMode(TransactionLimitsAction.Retry)
        } else setScreenMode(TransactionLimitsAction.Close)
    }

    private fun onEditError(error: Throwable) {
        Timber.e(error)
        hideLoading()

        // Posted on every failure, so an entered PIN does not stay in the field after an error.
        clearPinTrigger.postValue(Unit)

        if (error is ApiException) {
            when (error.err?.errorCode) {
                ErrorCode.INVALID_INPUT_DATA -> {
                    // Maps field errors onto the edit model using the loaded dictionaries; if they
                    // are still null the function returns and nothing is shown.
                    editModel.applyServerErrors(error.err, dictionariesState.value ?: return)
                }

                ErrorCode.PUSH_AUTHORIZATION_ORDER_ERROR, ErrorCode.PIN_INCORRECT -> {
                    // For a wrong PIN or a push authorization failure, warning is true only when
                    // the server sets isBlockadeWarn, and the text comes from the messages
                    // dictionary, or null if the key is missing.
                    viewEventTrigger.postValue(
                        TransactionLimitsEffect.PinAuthFailure(
                            warning = error.err.data?.isBlockadeWarn == true,
                            warnMessage = dictionariesState.value?.messages?.get("AUTH_OTP_LEFT_ONE_ATTEMPT_BI")?.value
                        )
                    )
                }

                else -> viewEventTrigger.postValue(TransactionLimitsEffect.ErrorOccurred(error))
            }
        } else viewEventTrigger.postValue(TransactionLimitsEffect.ErrorOccurred(error))
    }

    private fun onPushTransactionLimitsSuccess(response: PushOrderResponse2) {
        hideLoading()

        // Only ResultStatus.SUCCESS counts as success; any other status still opens confirmation,
        // with false.
        viewEventTrigger.value =
            TransactionLimitsEffect.GoToConfirmation(response.resultStatus == ResultStatus.SUCCESS)
    }

    // Posted, since these may run on the subscription thread
    private fun showLoading() {
        loadingVisibleState.postValue(true)
    }

    private fun hideLoading() {
        loadingVisibleState.postValue(false)
    }

    private fun setScreenMode(action: TransactionLimitsAction) {
        // Cancel and Retry show the presentation title and Close shows the modification title,
        // while Confirmation keeps the current one.
        if (action == TransactionLimitsAction.Cancel || action == TransactionLimitsAction.Retry) {
            titleState.value = dictionariesState.value?.presentationScreenTitle
        } else if (action == TransactionLimitsAction.Close) {
            titleState.value = dictionariesState.value?.modificationScreenTitle
        }
        screenModeState.value = action
    }

    /**
     * Each call builds a new request; the mapper's check turns invalid limits into an error on
     * this Single.
     */
    private fun buildTransactionLimitsRequest() = getTransactionLimits.getTransactionLimits()
        .map(TransactionLimitsBuilderMapper)

    private fun loadData() {
        // The zip waits for all three sources and fails if any one fails, so its retry repeats the
        // whole load. On success the dictionaries are stored before setScreenMode runs, so the
        // title lookup finds them.
        Single.zip(
            dictionaryService.requestDictionary(DictionaryName.MESSAGES),
            dictionaryService.requestDictionary(DictionaryName.VIOLATION_MESSAGES),
            buildTransactionLimitsRequest(),
            MessagesBuilderCombiner
        )
            .doOnSubscribe { showLoading() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    showError(error) { loadData() }
                    setScreenMode(TransactionLimitsAction.Retry)
                },
                onSuccess = { (dicts, builder) ->
                    hideLoading()
                    dictionariesState.value = dicts
                    onLoadTransactionLimitsSuccess(builder)
                    setScreenMode(TransactionLimitsAction.Retry)
                }
            )
            .addTo(disposables)
    }

    private fun loadTransactionLimits() {
        // Refreshes limits only, so the dictionaries stay as first loaded and the retry repeats
        // just this request.
        buildTransactionLimitsRequest()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .subscribeBy(
                onError = { error ->
                    showError(error) { loadTransactionLimits() }
                },
                onSuccess = ::onLoadTransactionLimitsSuccess
            )
            .addTo(disposables)
    }

    private fun showError(error: Throwable, retryClickAction: View.OnClickListener) {
        Timber.e(error)
        hideLoading()
        // A failed read-only model carries the given retry listener, which reruns the request that
        // failed.
        readOnlyModelState.value = TransactionLimitsReadOnlyModel(
            success = false,
            onRetryClick = retryClickAction,
        )
    }

    private fun onLoadTransactionLimitsSuccess(builder: TransactionLimitsMapper) {
        hideLoading()
        // Both models come from the same mapper, so the read-only view and the form show the same
        // limits.
        readOnlyModelState.value = builder.toReadOnlyModel()
        builder.applyTo(editModel)
    }

    companion object
}
