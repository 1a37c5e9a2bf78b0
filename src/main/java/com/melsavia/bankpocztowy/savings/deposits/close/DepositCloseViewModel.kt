/*
 * Drives the screen for closing a deposit early. On creation it loads the deposit details, the
 * return account and a message dictionary in parallel and combines them into one ViewState.
 * Closing then takes two steps: preparing an order to the return account, which requests an SMS
 * code, and confirming that order with the code. Outcomes that happen once are sent as ViewEvents.
 * The prepared order response is kept between the two steps, so an SMS confirmation needs a
 * successful prepare first.
 */
package com.melsavia.bankpocztowy.savings.deposits.close

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.deposit.nrb.DepositReturnNrb
import app.deposit.nrb.DepositReturnNrbLoader
import app.product.GetProductUseCase
import app.rx.addTo
import app.savings.ConfirmSavingsOrderUseCase
import app.savings.SavingsOrderPreparer
import bank.BankNrbData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.common.repository.ApiError
import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.domain.amount.formatNumber
import com.melsavia.bankpocztowy.domain.order.data.PrepareOrderResponse
import com.melsavia.bankpocztowy.domain.order.data.ResultStatus
import com.melsavia.bankpocztowy.domain.savings.deposit.details.DepositDetails
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.savings.common.SavingsCloseConfirmationState
import com.melsavia.bankpocztowy.utils.Formatter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.envelobank.aplikacja.R
import timber.log.Timber

class DepositCloseViewModel(
    private val productId: String,
    private val getDepositDetails: GetProductUseCase,
    private val getDepositReturnNrb: DepositReturnNrbLoader,
    private val prepareCloseDeposit: SavingsOrderPreparer,
    private val pushCloseDeposit: ConfirmSavingsOrderUseCase,
    private val dictionaryService: DictionaryService,
) : BaseViewModel() {

    sealed interface ViewState {
        // Progress is shown while loading or while a close order is being processed.
        val progressVisible: Boolean
            get() = this is Loading || (this is Success && closeOrderInProgress)

        data class Error(val throwable: Throwable) : ViewState

        object Loading : ViewState

        /**
         * Loaded screen state. The private confirmationState is read only through the visibility
         * flags, and they apply only when isCloseable is true. With CONFIRM_BUTTON the break
         * button is shown; with SMS_CONFIRMATION_VIEW the PIN entry is shown instead.
         */
        data class Success(
            val depositDetails: DepositDetails,
            val bankNrb: BankNrbData?,
            val isCloseable: Boolean,
            val notCloseableMessage: String?,
            val oneAttemptErrorMessage: String,
            val closeOrderInProgress: Boolean = false,
            private val confirmationState: SavingsCloseConfirmationState =
                SavingsCloseConfirmationState.CONFIRM_BUTTON,
        ) : ViewState {
            val depositBreakButtonVisible: Boolean
                get() = isCloseable && confirmationState == SavingsCloseConfirmationState.CONFIRM_BUTTON
            val depositBreakTypeViewText: String
                get() = depositDetails.name ?: ""
            val depositNrbText: String
                get() = Formatter.formatAccountNumber(depositDetails.nrb)
            val firstLineValueText: String
                get() = depositDetails.holdAmount?.formatNumber() ?: ""
            val notAbleToBreakDepositInfoVisible: Boolean
                get() = !isCloseable
            val pinConfirmationVisible: Boolean
                get() = isCloseable && confirmationState == SavingsCloseConfirmationState.SMS_CONFIRMATION_VIEW
            /**
             * Hidden whenever profitAmount is null, because the text then falls back to an empty
             * string.
             */
            val secondLineLayoutVisible: Boolean
                get() = secondLineValueText.isNotBlank()
            val secondLineValueText: String
                get() = depositDetails.profitAmount?.formatNumber() ?: ""
            val thirdLineValueText: String
                get() = depositDetails.amount?.formatNumber() ?: ""
            val toAccountViewVisible: Boolean
                get() = isCloseable
            /**
             * If productId is null or blank, the bank name from bankData is shown; otherwise
             * nrbName is shown. Without bankNrb the text is empty.
             */
            val toReturnNameText: String
                get() = bankNrb?.let { if (it.productId.isNullOrBlank()) it.bankData?.bankName else it.nrbName }
                    ?: ""
            val toReturnNrbAmountText: String
                get() = bankNrb?.funds?.formatNumber() ?: ""
            val toReturnNrbText: String
                get() = Formatter.formatAccountNumber(bankNrb?.nrb)

            /**
             * The resource string is used only when notCloseableMessage is null. loadData leaves
             * it null only for closeable deposits.
             */
            fun getNotCloseableMessageText(context: Context) =
                notCloseableMessage ?: context.getString(R.string.deposit_break_not_able_to_break)
        }
    }

    sealed interface ViewEvent {
        data class ErrorOccurred(val throwable: Throwable) : ViewEvent
        data class GoToConfirmation(
            val depositDetails: DepositDetails,
            val success: Boolean,
        ) : ViewEvent

        object SmsCodeRequested : ViewEvent
        data class ShowSmsErrorDialog(val isBlockadeWarn: Boolean) : ViewEvent
    }

    companion object

    /**
     * Returns null unless the state is Success with a return account number. Both close steps then
     * emit a missing-account error instead of calling the backend.
     */
    private fun getBankNrbNumber(): String? = (viewStateData.value as? ViewState.Success)?.bankNrb?.nrb

    private val viewStateData = MutableLiveData<ViewState>(ViewState.Loading)
    val viewState: LiveData<ViewState> = viewStateData
    private val viewEventData = SingleLiveEvent<ViewEvent>()
    val viewEvent: LiveData<ViewEvent> = viewEventData

    /**
     * Set by a successful prepare and cleared when confirmation fails. onConfirmSmsCodeClick needs
     * it, because it supplies the orderId.
     */
    private var prepareOrderResponse: PrepareOrderResponse? = null

    init {
        loadData()
    }

    /**
     * Single.zip emits only after all three sources succeed. An error from any of them becomes
     * ViewState.Error through onErrorReturn. A failed details Result is also mapped to Error
     * inside the zipper. A retry therefore shows Loading again before the new result.
     */
    private fun loadData() {
        Single.zip<Result<DepositDetails>, DepositReturnNrb, Map<String, DictElement>, ViewState>(
            getDepositDetails.getDepositDetails(productId),
            getDepositReturnNrb.fetchDepositReturnNrb(productId),
            dictionaryService.requestDictionary2(DictionaryName.MESSAGES),
            { depositDetailsResult, (isCloseable, bankNrb), messages ->
                depositDetailsResult.fold(
                    onFailure = { ViewState.Error(it) },
                    onSuccess = {
                        val notCloseableMessage = if (!isCloseable) {
                            // The key is built from the deposit type: a depositType of A looks up
                            // DPS_TERMINATION_ON_PREMISES_A. A missing entry gives an empty
                            // string, not null.
                            messages["DPS_TERMINATION_ON_PREMISES_${it.depositType}"]?.value
                                ?: ""
                        } else {
                            null
                        }
                        val oneAttemptErrorMessage = messages["AUTH_OTP_LEFT_ONE_ATTEMPT_BI"]?.value ?: ""
                        ViewState.Success(
                            it,
                            bankNrb,
                            isCloseable,
                            notCloseableMessage,
                            oneAttemptErrorMessage
                        )
                    }
                )
            }
        )
            // Emit Loading first, then the loaded state.
            .startWith(Single.just<ViewState>(ViewState.Loading))
            .onErrorReturn(ViewState::Error)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                if (it is ViewState.Error) {
                    // Only Error states are logged; every emitted state is set directly, since
                    // observeOn moved delivery to the main thread.
                    Timber.e(it.throwable)
                }
                viewStateData.value = it
            }).addTo(disposables)
    }

    /**
     * Shared by the first close click and the retry. Without an account number, the state stays as
     * it is and only an error event is emitted.
     */
    private fun performPrepareOrder() {
        getBankNrbNumber()?.let { toReturnNrb ->
            setCloseOrderInProgress()
            // There is no observeOn, so doOnSuccess and doOnError run on the io thread. All
            // handling happens in them; the empty consumers passed to subscribe only end the
            // chain, and the error consumer keeps an error from going unhandled.
            prepareCloseDeposit.prepareSavingsOrder(productId, toReturnNrb)
                .subscribeOn(Schedulers.io())
                // Callbacks run off the main thread, so values are posted.
                .doOnSuccess {
                    prepareOrderResponse = it
                    viewEventData.postValue(ViewEvent.SmsCodeRequested)
                    // Switching to the SMS view hides the break button and shows the PIN entry,
                    // clearing the progress flag at the same time.
                    updateOnCloseOrderFinished(SavingsCloseConfirmationState.SMS_CONFIRMATION_VIEW, true)

                }.doOnError {
                    Timber.e(it)
                    // Going back to the confirm button lets the user try to prepare again.
                    updateOnCloseOrderFinished(SavingsCloseConfirmationState.CONFIRM_BUTTON, true)
                    viewEventData.postValue(ViewEvent.ErrorOccurred(it))

                }.subscribe(
                    Functions.emptyConsumer(),
                    Functions.emptyConsumer()
                )
                .addTo(disposables)

        } ?: emitMissingBankNrbError()
    }

    /**
     * Sets the value directly, so callers must be on the main thread; both callers check for the
     * missing account before any background work starts.
     */
    private fun emitMissingBankNrbError() {
        viewEventData.value = ViewEvent.ErrorOccurred(IllegalStateException("Bank nrb is missing."))
    }

    private fun setCloseOrderInProgress() {
        viewStateData.updateValue {
            (it as ViewState.Success).copy(closeOrderInProgress = true)
        }
    }

    /**
     * postValue true is for callers on a background thread and uses postUpdatedValue; false is for
     * main-thread callers and updates directly. In both cases the current state must be Success.
     */
    private fun updateOnCloseOrderFinished(
        confirmationState: SavingsCloseConfirmationState,
        postValue: Boolean,
    ) {
        val stateUpdate: (ViewState) -> ViewState = { state ->
            (state as ViewState.Success).copy(
                closeOrderInProgress = false,
                confirmationState = confirmationState,
            )
        }

        if (postValue) {
            viewStateData.postUpdatedValue(stateUpdate)
        } else {
            viewStateData.updateValue(stateUpdate)
        }
    }

    /**
     * The blockade warning is true only when the error carries data with isBlockadeWarn set; a
     * null data gives false.
     */
    fun handleApiError(apiError: ApiError) {
        viewEventData.value =
            ViewEvent.ShowSmsErrorDialog(apiError.data?.isBlockadeWarn == true)
    }

    fun onCloseDepositClick() {
        performPrepareOrder()
    }

    /**
     * This step must follow a successful prepare. Without one, requireNotNull throws while the
     * order arguments are being built, after the progress flag has already been set.
     */
    fun onConfirmSmsCodeClick(smsCode: String) {
        getBankNrbNumber()?.let { toReturnNrb ->
            setCloseOrderInProgress()
            // On success the progress flag stays set while the screen navigates. The success flag
            // is true only for ResultStatus.SUCCESS, so any other status opens the confirmation
            // screen as a failure.
            pushCloseDeposit(
                productId = productId,
                toNrb = toReturnNrb,
                orderId = requireNotNull(prepareOrderResponse).orderId,
                smsCode = smsCode,
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        val orderSummary = (viewStateData.value as ViewState.Success).depositDetails
                        viewEventData.value = ViewEvent.GoToConfirmation(
                            depositDetails = orderSummary,
                            success = it.resultStatus == ResultStatus.SUCCESS
                        )
                    },
                    onError = {
                        Timber.e(it)
                        prepareOrderResponse = null
                        viewEventData.value = ViewEvent.ErrorOccurred(it)
                        updateOnCloseOrderFinished(SavingsCloseConfirmationState.CONFIRM_BUTTON, false)
                    }
                )
                .addTo(disposables)

        } ?: emitMissingBankNrbError()
    }

    /**
     * Prepares a new order and requests a new SMS code, exactly as the first close click does.
     */
    fun onRetryPrepareClick() {
        performPrepareOrder()
    }

    /**
     * Runs the whole load again; the state passes through Loading before the new result.
     */
    fun onRetryLoadClick() {
        loadData()
    }
}
